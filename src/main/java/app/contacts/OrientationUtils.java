/*
 * Reads the current orientation from the context's resources on each call, so the answer follows
 * rotation. Landscape and undefined orientations give false.
 */
package app.contacts;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtils {
    /** True while the screen is in portrait orientation. */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

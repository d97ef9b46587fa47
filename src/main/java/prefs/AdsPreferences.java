/*
 * Keeps one boolean in the private preferences file "ads_prefs"; it reads false until
 * setAdsDisabled has written it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last answer billing gave to "has the user bought ad removal", kept so the next launch can
 * switch ads off before billing answers again.
 */
public final class AdsPreferences {
    private static final String PREFS = "ads_prefs";
    private static final String KEY_ADS_DISABLED = "ads_disabled";

    private AdsPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so any Context reaches the same file and no activity is
        // held.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAdsDisabled(Context context) {
        return prefs(context).getBoolean(KEY_ADS_DISABLED, false);
    }

    public static void setAdsDisabled(Context context, boolean disabled) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        prefs(context).edit().putBoolean(KEY_ADS_DISABLED, disabled).apply();
    }
}

// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// Only the members the app calls. No ad is ever served: every load ends in onAdFailedToLoad (no fill),
// delivered on the main thread like the real SDK, so the app's no-ad paths run.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner: the given width, a height of about a sixth of it (50 to 90 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Context is ignored, unlike the SDK, which sizes by the screen; width 320 gives 53, width
        // 728 gives 90.
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}

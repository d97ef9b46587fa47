// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// Only the members the app calls. No ad is ever served: every load ends in onAdFailedToLoad (no fill),
// delivered on the main thread like the real SDK, so the app's no-ad paths run.
package com.google.android.gms.ads;

/**
 * Only the two load callbacks; the real AdListener also has click, open, close and impression
 * callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

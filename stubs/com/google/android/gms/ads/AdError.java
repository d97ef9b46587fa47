// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// Only the members the app calls. No ad is ever served: every load ends in onAdFailedToLoad (no fill),
// delivered on the main thread like the real SDK, so the app's no-ad paths run.
package com.google.android.gms.ads;

/**
 * Keeps code, message and domain but has no getCode, getMessage or getDomain, which the real
 * AdError has.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The stand-in's one answer to every request. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Delivers a load result on the main thread, as the real SDK does. */
    static void onMain(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}

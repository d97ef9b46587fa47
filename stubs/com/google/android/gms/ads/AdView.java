// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves.
// Only the members the app calls. No ad is ever served: every load ends in onAdFailedToLoad (no fill),
// delivered on the main thread like the real SDK, so the app's no-ad paths run.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads without checking that size and unit id were set, unlike the SDK, which throws
     * IllegalStateException then.
     */
    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        AdError.onMain(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdError.noFill());
            }
        });
    }
}

/*
 * Keeps at most one preloaded interstitial ad in a lazily created singleton and shows it no more
 * often than the show interval allows. init stores the application context and calls
 * loadInterstitial at unit 0, which moves on through the unit list each time a load fails.
 * showInterstitialAd hands out the held ad, empties the slot, and starts a new load from unit 0
 * once the ad is dismissed or fails to show. The isLoading flag, loadStartTime and lastShowTime
 * are shared by these paths, and nothing loads until init has set the context.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Lazily created singleton for the interstitial ads. It keeps at most one loaded interstitial,
 * loading from FULL_ADMOB_1 and falling back through units 2 to 5. Showing always ends in the
 * caller's callback: at once when ads are off, none is loaded or the last one was shown less than
 * the show interval ago, otherwise when the ad is dismissed.
 */
public class AdsManager {

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * The fallback order is the declaration order of FullAdUnit, and loadInterstitial picks an
     * entry by its index in this array.
     */
    private static final AdUnitIds.FullAdUnit[] UNITS = AdUnitIds.FullAdUnit.values();

    private Context appContext;
    private InterstitialAd interstitialAd;
    private boolean isLoading = false;
    private long loadStartTime = 0;
    /**
     * The default is 30000 ms. A load that started longer ago than this is treated as stuck, and a
     * new request may replace it.
     */
    private long loadTimeout = 30000L;
    /**
     * This stays zero until the first dismissed ad, so the interval check always passes on the
     * first show.
     */
    private long lastShowTime = 0;
    /**
     * The minimum gap in ms between the dismissal of one ad and the next show.
     */
    private final long showInterval = 30000L;

    /** Keeps the application context and starts loading the first interstitial. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        loadInterstitial(0);
    }

    /** A load still running after this many ms no longer blocks a new request. */
    public void setLoadTimeout(long timeoutMs) {
        loadTimeout = timeoutMs;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long time) {
        lastShowTime = time;
    }

    public long getShowInterval() {
        return showInterval;
    }

    private void loadInterstitial(int unit) {
        // Returns before init, when ads are disabled, or when an ad is already held, so at most
        // one ad is kept.
        if (appContext == null || AdUnitIds.adsDisabled || interstitialAd != null) {
            return;
        }
        // A load still in flight blocks new requests. With the 30000 ms timeout, a request 10 s
        // after the start returns here, while one made 31 s after goes ahead.
        if (isLoading && System.currentTimeMillis() - loadStartTime < loadTimeout) {
            return;
        }
        String adUnitId = AdUnitIds.getFullAdUnitId(appContext, UNITS[unit]);
        // An empty id for this unit ends the chain, and later units are not tried.
        if (adUnitId.equals("")) {
            return;
        }
        // The flag is set before the asynchronous load starts, so a second call made meanwhile
        // hits the in-flight check above.
        isLoading = true;
        loadStartTime = System.currentTimeMillis();
        InterstitialAd.load(appContext, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        isLoading = false;
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        isLoading = false;
                        // Fall back to the next unit; after the last one nothing is requested
                        // until the next show.
                        if (unit + 1 < UNITS.length) {
                            loadInterstitial(unit + 1);
                        }
                    }
                });
    }

    public void showInterstitialAd(Activity activity, Runnable onClosed) {
        if (AdUnitIds.adsDisabled || AppOpenManager.getInstance().isShowingAd
                || System.currentTimeMillis() - lastShowTime < showInterval) {
            // Every early exit runs onClosed at once, so the caller always gets to continue. An
            // app-open ad already on screen is also a reason to skip.
            onClosed.run();
            return;
        }
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            // With nothing loaded, the caller continues straight away and a fresh load starts from
            // unit 0.
            onClosed.run();
            loadInterstitial(0);
            return;
        }
        // The slot is emptied before showing, because loadInterstitial returns while an ad is
        // held. This lets the reload after this ad fetch the next one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Only a dismissal starts the interval. A failed show leaves lastShowTime
                // unchanged, so the next request may show an ad at once.
                lastShowTime = System.currentTimeMillis();
                onClosed.run();
                loadInterstitial(0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onClosed.run();
                loadInterstitial(0);
            }
        });
        ad.show(activity);
    }

    /** Same as showInterstitialAd. */
    public void showAd(Activity activity, Runnable onClosed) {
        showInterstitialAd(activity, onClosed);
    }

    /** Same as showInterstitialAd. */
    public void showInterstitial(Activity activity, Runnable onClosed) {
        showInterstitialAd(activity, onClosed);
    }

    /** Same as showInterstitialAd. */
    public void showFullScreenAd(Activity activity, Runnable onClosed) {
        showInterstitialAd(activity, onClosed);
    }
}

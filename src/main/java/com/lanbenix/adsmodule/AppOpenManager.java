/*
 * Keeps one app-open ad cached in a lazily created singleton, loads it through a fallback chain of
 * three ad units and shows it when an activity asks. fetchAd refuses to start while ads are
 * disabled, while a load is running or while a cached ad is under four hours old; a failed load
 * retries with the next unit in the order 1, 2, 3. showAdIfAvailable checks a showing flag, the
 * minimum interval kept by AdsManager and availability, and when it cannot show it calls the
 * listener at once, starting a fetch only when no ad is cached. After an ad is dismissed or fails
 * to show, the cache is cleared and a new fetch starts from unit 1; dismissal also records the
 * show time in AdsManager.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager {
    public static final String TAG = AppOpenManager.class.getSimpleName();

    public static AppOpenManager instance;

    /**
     * Created on the first call and returned afterwards, so all callers share the cached ad, the
     * loading and showing flags and the load time.
     */
    public static AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Null until a load succeeds; reset to null by loadAd and after the ad is dismissed or fails
     * to show.
     */
    public AppOpenAd appOpenAd = null;

    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    /**
     * Milliseconds of the last successful load. It stays 0 before that, but isAdAvailable also
     * requires a non-null ad, and the ad and this time are set in the same callback.
     */
    public long loadTime = 0;

    /**
     * Dropping the cached ad first makes isAdAvailable false, so fetchAd starts a new load from
     * unit 1 even when a fresh ad was held; an empty ID from the lookup skips the load.
     */
    public void loadAd(Context context) {
        if (appOpenAd != null) {
            appOpenAd = null;
        }

        String adUnitId = AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1);
        if (!adUnitId.equals("")) {
            fetchAd(context, adUnitId);
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    public final void fetchAd(Context context, String adUnitId) {
        // The isLoadingAd check keeps a second request from starting while one is pending; the
        // availability check keeps a fresh cached ad from being replaced.
        if (AdUnitIds.adsDisabled || isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, adUnitId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing the loading flag before retrying lets the guard in fetchAd pass
                        // for the next unit. The current ID is compared with the resource values
                        // to find its place: unit 1 fails over to unit 2, unit 2 to unit 3, and a
                        // failure on unit 3 matches neither branch and ends the chain.
                        isLoadingAd = false;
                        // Fall back to the next ad unit in order.
                        if (adUnitId.equals(AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1))) {
                            fetchAd(context, AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_2));
                        } else if (adUnitId.equals(AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_2))) {
                            fetchAd(context, AdUnitIds.getOpenAdUnitId(context, AdUnitIds.OpenAdUnit.OPEN_ADMOB_3));
                        }
                    }
                });
    }

    /**
     * Example: numHours 4 gives a limit of 14,400,000 ms; an ad loaded 3 hours 59 minutes ago
     * passes, while one loaded exactly 4 hours ago fails because the comparison is strict.
     */
    public final boolean wasLoadedWithinHours(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * The listener hears onAdClosed once on every path except when an ad is already showing; then
     * the method returns without calling it.
     */
    public void showAdIfAvailable(final Activity activity,
                                  final AdsManager.OnAdClosedListener listener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return;
        }

        // Skip when the last ad was shown less than the required interval ago.
        if (System.currentTimeMillis() - AdsManager.getInstance().getLastShowTime() < AdsManager.getInstance().getShowInterval()) {
            // Example: last show at 10,000 ms with an interval of 30,000 ms; at 25,000 ms the gap
            // of 15,000 is below the interval, so the listener is called and nothing is fetched or
            // shown.
            if (listener != null) {
                listener.onAdClosed();
            }
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            if (listener != null) {
                listener.onAdClosed();
            }
            // The listener is called before the fetch starts, so the caller continues at once and
            // does not wait for the new ad.
            fetchAd(activity, AdUnitIds.getOpenAdUnitId(activity, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1));
            return;
        }

        // The callbacks are attached before show so they are in place when the SDK reports how the
        // full-screen ad ended.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        fetchAd(activity, AdUnitIds.getOpenAdUnitId(activity, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1));
                        // Recording the time on dismissal makes the interval count from when the
                        // user closed the ad; the failure path below leaves the last show time as
                        // it was.
                        AdsManager.getInstance().setLastShowTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAd = null;
                        isShowingAd = false;

                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        fetchAd(activity, AdUnitIds.getOpenAdUnitId(activity, AdUnitIds.OpenAdUnit.OPEN_ADMOB_1));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
        // With ads disabled, the cached ad stays in appOpenAd and the listener is told the ad
        // closed without anything being shown.
        if (!AdUnitIds.adsDisabled) {
            isShowingAd = true;
            appOpenAd.show(activity);
        } else {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}

/*
 * Shows one adaptive banner sized to the screen width, trying three ad units in a fixed order.
 * initAds hides the view and stops if ads are disabled or no network is available. Otherwise it
 * inflates the layout, builds three AdViews and loads the first. A failed first load starts the
 * second, a failed second starts the third, and a failed third hides the whole view. Whichever
 * AdView reports a load replaces the container's contents, and the static fallback methods let the
 * anonymous listeners step to the next unit.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import androidx.annotation.NonNull;
import utils.NetworkUtils;

public class MyBannerView extends FrameLayout{

    public static final String logTag = MyBannerView.class.getSimpleName();


    /**
     * This field and the three AdViews stay null when initAds returns early because ads are
     * disabled or no network is available.
     */
    public FrameLayout adContainer;
    public AdView firstAdView;
    public AdView secondAdView;
    public AdView thirdAdView;


    public MyBannerView(Context context) {
        super(context);
        initAds(null);
    }

    public MyBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAds(attrs);
    }

    public MyBannerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAds(attrs);
    }

    public final void initAds(final AttributeSet attrs) {
        if (AdUnitIds.adsDisabled || !NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            return;
        }
        // Attaches the inflated layout to this view, and adContainer is then looked up inside it.
        View.inflate(this.getContext(),  AdsResources.LayoutRes.bannerAd, this);

        adContainer = findViewById( AdsResources.IdRes.adContainer);

        firstAdView = new AdView(getContext());
        // getAdSize is computed separately for each AdView, each time from the current display
        // metrics.
        firstAdView.setAdSize(getAdSize());
        firstAdView.setAdUnitId(AdUnitIds.getBannerAdUnitId(getContext(), AdUnitIds.BannerAdUnit.BANNER_ADMOB_1));

        secondAdView = new AdView(getContext());
        secondAdView.setAdSize(getAdSize());
        secondAdView.setAdUnitId(AdUnitIds.getBannerAdUnitId(getContext(), AdUnitIds.BannerAdUnit.BANNER_ADMOB_2));




        thirdAdView = new AdView(getContext());
        thirdAdView.setAdSize(getAdSize());
        thirdAdView.setAdUnitId(AdUnitIds.getBannerAdUnitId(getContext(), AdUnitIds.BannerAdUnit.BANNER_ADMOB_3));





        // The listeners chain the units: each failure starts only the next unit's load, so
        // requests for one view run one after another.
        firstAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                fallbackToSecondAd(MyBannerView.this);

            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner in the container, the one from whichever
                // unit reported a load last.
                adContainer.removeAllViews();
                adContainer.addView(firstAdView);
            }
        });

        secondAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                fallbackToThirdAd(MyBannerView.this);

            }

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(secondAdView);
            }
        });




        thirdAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The last unit has no fallback: its failure hides the whole view, and no further
                // request is made.
                setVisibility(GONE);

            }

            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(thirdAdView);
            }
        });


        // Starts the chain; everything after this is driven by the listeners above.
        loadFirstAd();
    }


    public final void loadFirstAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        firstAdView.loadAd(adRequest);
    }


    public final void loadSecondAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        secondAdView.loadAd(adRequest);
    }


    public final void loadThirdAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        thirdAdView.loadAd(adRequest);
    }


    public static void fallbackToSecondAd(MyBannerView bannerView) {

        bannerView.loadSecondAd();
    }


    public static void fallbackToThirdAd(MyBannerView bannerView) {

        bannerView.loadThirdAd();
    }


    /**
     * Example: widthPixels 1080 at density 2.75 gives 392.7, which is truncated to 392 dp and
     * passed as the anchored adaptive width for the current orientation.
     */
    private AdSize getAdSize() {
        // Use the screen width in dp as the ad width.
        try {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            float density = displayMetrics.density;

            float adWidthPixels = displayMetrics.widthPixels;

            int adWidth = (int) (adWidthPixels / density);

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
        } catch (Exception e) {
            // On any exception, the trace is printed and the fixed SMART_BANNER size below is
            // returned instead.
            e.printStackTrace();
        }

        return AdSize.SMART_BANNER;
    }


}

/*
 * Shows an AdMob collapsible banner whose collapse edge, top or bottom, comes from a layout
 * attribute. Every constructor runs initView. It checks the remote ads switch, reads the
 * attribute, inflates the container layout, builds an adaptive-size AdView and starts a load. The
 * AdView is attached to the container only once an ad loads, and the whole view is hidden if
 * loading fails.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import remoteconfig.RemoteConfigAd;

public class MyCollapsibleBannerView extends FrameLayout {

    public static final String TAG = MyCollapsibleBannerView.class.getSimpleName();
    public static final String POSITION_TOP = "top";
    public static final String POSITION_BOTTOM = "bottom";

    public AdView adView;
    public FrameLayout adContainer;

    // Mặc định là bottom.
    public String collapsiblePosition = POSITION_BOTTOM;

    public MyCollapsibleBannerView(Context context) {
        super(context);
        initView(null);
    }

    public MyCollapsibleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyCollapsibleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * When the remote switch is off, the view is set to gone and returns before inflating, so
     * adContainer and adView stay null.
     */
    public final void initView(AttributeSet attrs) {
        // Ẩn view nếu không được phép hiển thị quảng cáo
        if (!RemoteConfigAd.instance.isShowAds(getContext())) {
            setVisibility(View.GONE);
            return;
        }

        // Đọc attribute options (Nếu có)
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyCollapsibleBannerView);
                // A missing attribute reads as 0. Only 1 selects top; every other value gives
                // bottom.
                int type = typedArray.getInt(R.styleable.MyCollapsibleBannerView_collapsiblePosition, 0);
                if (type == 1) {
                    collapsiblePosition = POSITION_TOP;
                } else {
                    collapsiblePosition = POSITION_BOTTOM;
                }
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        View root = inflate(getContext(), R.layout.layout_collapsible_banner, this);

        adContainer = root.findViewById(R.id.ad_container);

        adView = new AdView(getContext());
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(AdUnitIdProvider.getAdUnitId(getContext(), AdUnitIdProvider.AdUnit.COLLAPSIBLE_BANNER_ADMOB));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // removeAllViews detaches adView and anything already in the container. A later
                // successful load after another loadAd call then does not re-add a view that still
                // has a parent, which addView rejects.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // Hides the whole banner, not just the container, and nothing in this class makes
                // it visible again.
                MyCollapsibleBannerView.this.setVisibility(View.GONE);
            }
        });

        loadAd();
    }

    /**
     * Sends a fresh request on the AdView built in initView, so that view must already exist when
     * this is called.
     */
    public final void loadAd() {
        adView.loadAd(getAdRequest());
    }

    private AdRequest getAdRequest() {
        Bundle extras = new Bundle();
        // The network extra carries "top" or "bottom" from collapsiblePosition, so the attribute
        // must be read before the first request is built.
        extras.putString("collapsible", collapsiblePosition);
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width to use for the ad width.
            DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to a density-independent width and truncates it: 1080 px at density
            // 2.75 gives 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    getContext(), adWidth);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while measuring or sizing falls back to the fixed smart banner size.
            return AdSize.SMART_BANNER;
        }
    }
}

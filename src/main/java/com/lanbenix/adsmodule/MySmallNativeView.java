/*
 * A FrameLayout that loads a small native ad and draws it into an inflated template, hiding itself
 * when ads are disabled, the network is unavailable or all three native units fail. Each
 * constructor calls init, which inflates the layout, reads optional styling for the call-to-action
 * button and rating bar, then starts loading. A failed load falls through to the next native unit
 * in the order 1, 2, 3, and a failure on the third sets the view GONE. A successful load destroys
 * the ad held before, inflates a new NativeAdView, fills it in populateAdView and puts it into
 * adContainer. reloadAd starts the chain again, and detaching from the window destroys the held
 * ad.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import utils.NetworkUtils;

public class MySmallNativeView extends FrameLayout {

    public static final String TAG = MySmallNativeView.class.getSimpleName();

    public LinearLayout bodyContainer;
    /**
     * Holds the populated NativeAdView; it is null when init returned before inflating the layout.
     */
    public FrameLayout adContainer;

    /**
     * Null unless the styled attribute is supplied; populateAdView replaces the button background
     * only when it is non-null.
     */
    public Drawable buttonBackground;
    public int buttonTextColor = Color.WHITE;
    /**
     * A value of 0 means no tint is applied to the rating bar in populateAdView.
     */
    public int progressTint;

    /**
     * The ad currently shown; it is destroyed before a newly loaded ad replaces it and when the
     * view leaves the window.
     */
    public NativeAd nativeAd;

    /**
     * Becomes true when any of the three units delivers an ad.
     */
    public boolean adLoaded = false;

    /**
     * Passes null attributes, so the button and rating bar keep their layout styling.
     */
    public MySmallNativeView(Context context) {
        super(context);
        init(null);
    }

    public MySmallNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySmallNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // On this early return no layout is inflated, adContainer stays null and no load starts.
        if (AdUnitIds.adsDisabled || !NetworkUtils.isNetworkAvailable(getContext())) {
            this.setVisibility(View.GONE);
            return;
        }
        // The template is attached to this view directly, so ad_container is found among its
        // children.
        inflate(getContext(), R.layout.small_native_view, this);
        adContainer = findViewById(R.id.ad_container);

        // Attributes are optional. Without them the button keeps its layout background,
        // buttonTextColor stays white and progressTint keeps its default of 0.
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray =
                        getContext().obtainStyledAttributes(attrs, R.styleable.AdsTemplateView);
                buttonBackground = typedArray.getDrawable(R.styleable.AdsTemplateView_gnt_cta_background_color);
                buttonTextColor =
                        typedArray.getColor(
                                R.styleable.AdsTemplateView_gnt_cta_text_color,
                                Color.WHITE);
                progressTint =
                        typedArray.getColor(
                                R.styleable.AdsTemplateView_gnt_rating_tint_color,
                                0);
                // The TypedArray is recycled after the three values are read, as the Android API
                // requires.
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadAd();
    }

    /**
     * Every call, including from reloadAd, starts the chain at unit 1.
     */
    public final void loadAd() {
        loadPrimaryAd();
    }

    public final void loadPrimaryAd() {
        String adUnitId = AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_1);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),
                adUnitId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // Destroy the previous ad before replacing it.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        // adLoaded and nativeAd are set before the view is built, so they hold the
                        // new ad even if populateAdView throws below and the container is left
                        // empty.
                        adLoaded = true;
                        nativeAd = ad;
                        if (adContainer != null) {
                            // Inflated with attachToRoot false so it gets adContainer's layout
                            // params but is added only after being filled; removeAllViews first
                            // drops the previous ad's view.
                            NativeAdView adView =
                                    (NativeAdView)
                                            LayoutInflater.from(getContext()).inflate(R.layout.ad_unified, adContainer, false);
                            if (adView != null) {
                                adContainer.removeAllViews();
                                try {
                                    populateAdView(ad, adView);
                                    adContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        // Video ads start muted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build()).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // A failure on unit 1 hands over to unit 2 with the same styling and
                        // handling.
                        loadSecondaryAd();
                    }
                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Same steps as loadPrimaryAd with the second native unit; its failure falls through to
     * loadTertiaryAd.
     */
    public final void loadSecondaryAd() {
        String adUnitId = AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_2);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),
                adUnitId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // Destroy the previous ad before replacing it.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        adLoaded = true;
                        nativeAd = ad;
                        if (adContainer != null) {
                            NativeAdView adView =
                                    (NativeAdView)
                                            LayoutInflater.from(getContext()).inflate(R.layout.ad_unified, adContainer, false);
                            if (adView != null) {
                                adContainer.removeAllViews();
                                try {
                                    populateAdView(ad, adView);
                                    adContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build()).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        loadTertiaryAd();
                    }
                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Last unit in the chain: a failure here hides the whole view instead of retrying, and
     * reloadAd is what makes it visible again and restarts from unit 1.
     */
    public final void loadTertiaryAd() {
        String adUnitId = AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_3);
        AdLoader.Builder builder = new AdLoader.Builder(getContext(),
                adUnitId);
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd ad) {
                        // Destroy the previous ad before replacing it.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        adLoaded = true;
                        nativeAd = ad;
                        if (adContainer != null) {
                            NativeAdView adView =
                                    (NativeAdView)
                                            LayoutInflater.from(getContext()).inflate(R.layout.ad_unified, adContainer, false);
                            if (adView != null) {
                                adContainer.removeAllViews();
                                try {
                                    populateAdView(ad, adView);
                                    adContainer.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build()).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        MySmallNativeView.this.setVisibility(GONE);
                    }
                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * True only when a store name is present and no advertiser is; for example, a store with an
     * empty advertiser gives true, while a store together with an advertiser gives false and the
     * advertiser is shown instead.
     */
    public final boolean isStoreAd(NativeAd ad) {
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Binds the ad's assets to views in the template, registering each view with the NativeAdView
     * so the SDK can attribute clicks and impressions.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView storeView = adView.findViewById(R.id.ad_store);
        AppCompatRatingBar ratingBar = adView.findViewById(R.id.ad_stars);
        // Disabled so the rating bar only shows the rating and cannot be changed by touch.
        ratingBar.setEnabled(false);
        TextView headline = adView.findViewById(R.id.ad_headline);

        AppCompatButton cta = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        ConstraintLayout adContainer = adView.findViewById(R.id.root_container);

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String mHeadline = nativeAd.getHeadline();
        String mBody = nativeAd.getBody();
        String mCta = nativeAd.getCallToAction();
        Double mStar = nativeAd.getStarRating();

        NativeAd.Image mIcon = nativeAd.getIcon();

        adView.setCallToActionView(cta);
        adView.setHeadlineView(headline);
        adView.setVisibility(View.VISIBLE);

        // The same text view shows either the store or the advertiser.
        if (isStoreAd(nativeAd)) {
            adView.setStoreView(storeView);
        } else if (!TextUtils.isEmpty(advertiser)) {
            // The one text view shows the advertiser and is registered as the advertiser asset;
            // when neither store nor advertiser applies, it is left blank.
            store = advertiser;
            adView.setAdvertiserView(storeView);
        } else {
            store = "";
        }

        headline.setText(mHeadline);
        cta.setText(mCta);

        // Without the styled attribute the button keeps the background from the layout.
        if (buttonBackground != null)
            cta.setBackground(buttonBackground);

        cta.setTextColor(buttonTextColor);

        //Set the secondary view to be the star rating if available.
        if (mStar != null && mStar > 0) {
            // A positive rating takes the place of the store or advertiser text. Example: 4.5
            // hides the text and shows four and a half stars, while a rating of 0.0 or null shows
            // the text and hides the bar.
            storeView.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setRating(mStar.floatValue());
            adView.setStarRatingView(ratingBar);
            // Tint is set only when progressTint was supplied, since 0 is the value meaning no
            // attribute was given.
            if (progressTint != 0) {
                ratingBar.setProgressTintList(ColorStateList.valueOf(progressTint));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(progressTint));
            }
        } else {
            storeView.setText(store);
            storeView.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
        }

        // Without an icon the image view is hidden so it takes no space.
        if (mIcon != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(mIcon.getDrawable());
        } else {
            icon.setVisibility(GONE);
        }

        // Called after all asset views are registered so the SDK ties the ad to them.
        adView.setNativeAd(nativeAd);
    }

    /**
     * With ads disabled, the view is hidden and no load starts.
     */
    public void reloadAd() {
        if (AdUnitIds.adsDisabled) {
            this.setVisibility(GONE);
            return;
        }
        try {
            // When init returned early, adContainer is null and this call throws before the view
            // is made visible; the catch leaves the view hidden.
            adContainer.removeAllViews();
            this.setVisibility(VISIBLE);
            loadAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

}

/*
 * Loads and shows its own native ad, trying three ad units in a fixed order. initView hides the
 * view if ads are disabled or no network is available. Otherwise it inflates the layout, reads
 * optional styling attributes and calls loadAds, which starts at the first unit. A failed load on
 * one unit requests the next, and a failed third hides the view. A delivered ad goes to that
 * unit's display method, which destroys the previous ad, sets adLoaded, fills a fresh layout
 * through populateNativeAdView and swaps it into the container. refreshAd restarts this sequence,
 * but only once some ad has loaded.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.annotation.NonNull;
import utils.NetworkUtils;

public class MyNativeView extends FrameLayout {

    public static final String logTag = MyNativeView.class.getSimpleName();


    public FrameLayout adContainer;
    /**
     * White unless the nativeTextColor attribute supplies another colour.
     */
    public int callToActionTextColor = Color.WHITE;
    /**
     * Zero means no tint is applied to the rating bar; see populateNativeAdView.
     */
    public int ratingTintColor;
    /**
     * Null keeps the layout's own button background.
     */
    public Drawable callToActionBackground;

    /**
     * Owned by this view: destroyed whenever a newer ad arrives from any of the three units, and
     * when the view leaves its window.
     */
    public NativeAd currentNativeAd;
    /**
     * Set true by each display method and never cleared in this class; refreshAd does nothing
     * while it is false.
     */
    public boolean adLoaded = false;




    public MyNativeView(Context context) {
        super(context);
        initView(null);

    }

    public MyNativeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }

    public MyNativeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);

    }


    public final void initView(AttributeSet attrs) {

        // Returning here leaves adContainer null, and no ad request is made.
        if (AdUnitIds.adsDisabled|| !NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            return;
        }


        // Attached to this view; adContainer is then looked up inside the inflated layout.
        LayoutInflater.from(getContext()).inflate(AdsResources.LayoutRes.nativeAd, this);
        adContainer = findViewById(AdsResources.IdRes.adContainer);

        // Attributes are read only for XML construction; otherwise the field defaults stay.
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AdsResources.StyleableRes.nativeAttributes);
                callToActionBackground = typedArray.getDrawable(AdsResources.StyleableRes.nativeBackground);
                callToActionTextColor = typedArray.getColor(AdsResources.StyleableRes.nativeTextColor, Color.WHITE);
                ratingTintColor = typedArray.getColor(AdsResources.StyleableRes.nativeRatingTint, 0);

                typedArray.recycle();
            } catch (Exception e) {
                // If an exception is thrown, the defaults stay for the attributes not yet read.
                e.printStackTrace();
            }
        }


        loadAds();


    }


    /**
     * Always begins at the first unit, so a refresh never resumes from the unit that succeeded
     * last.
     */
    public final void loadAds() {


        requestFirstNativeAd();


    }



    /**
     * Static entry points that the anonymous failure listeners use to step the given view on to
     * the next unit.
     */
    public static void fallbackToSecondNativeAd(MyNativeView nativeView){
        nativeView.requestSecondNativeAd();
    }


    public static void fallbackToThirdNativeAd(MyNativeView nativeView){
        nativeView.requestThirdNativeAd();
    }



    /**
     * Builds a new AdLoader on each call; a delivered ad goes to displayFirstAd, and a failure
     * moves on to the second unit.
     */
    public final void requestFirstNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_1))
                .forNativeAd(nativeAd -> {
                    displayFirstAd(nativeAd);
                });

        // Video assets start muted; all three units use the same options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                //Loading the ads failed
               fallbackToSecondNativeAd(MyNativeView.this);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }


    /**
     * Same as requestFirstNativeAd but for the second unit: it delivers to displaySecondAd and
     * falls back to the third unit.
     */
    public final void requestSecondNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_2))
                .forNativeAd(nativeAd -> {
                    displaySecondAd(nativeAd);

                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    //Loading the ads failed
                fallbackToThirdNativeAd(MyNativeView.this);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The last unit delivers to displayThirdAd and, on failure, hides the view instead of trying
     * again.
     */
    public final void requestThirdNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), AdUnitIds.getNativeAdUnitId(getContext(), AdUnitIds.NativeAdUnit.NATIVE_ADMOB_3))
                .forNativeAd(nativeAd -> {
                    displayThirdAd(nativeAd);

                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                // Nothing in this path shows the view again; refreshAd sets it VISIBLE before
                // reloading.
                MyNativeView.this.setVisibility(GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Destroys the ad shown before, then takes ownership of the new one.
     */
    private void displayFirstAd(NativeAd nativeAd){


        if (currentNativeAd != null){
            currentNativeAd.destroy();
        }

        // Set before inflation, so adLoaded is true even when the layout below fails to build or
        // to populate.
        adLoaded = true;

        currentNativeAd = nativeAd;


        if (adContainer != null){
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated unattached, and added to the container only after populateNativeAdView
                // succeeds.
                NativeAdView adView = (NativeAdView) inflater.inflate( AdsResources.LayoutRes.nativeAdView, adContainer, false);

                // On a null layout, the container is left as it was.
                if (adView == null) return;

                // Cleared before populating, so a failure in the try below leaves the container
                // empty while the view stays visible.
                adContainer.removeAllViews();



                try {
                    populateNativeAdView(nativeAd, adView);
                    adContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();

                }


        }



    }



    /**
     * Same steps as displayFirstAd, for an ad from the second unit.
     */
    private void displaySecondAd(NativeAd nativeAd){


        if (currentNativeAd != null){
            currentNativeAd.destroy();
        }

        adLoaded = true;

        currentNativeAd = nativeAd;

        if (adContainer != null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            NativeAdView adView = (NativeAdView) inflater.inflate( AdsResources.LayoutRes.nativeAdView, adContainer, false);

            if (adView == null) return;


            adContainer.removeAllViews();



            try {
                populateNativeAdView(nativeAd, adView);
                adContainer.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();

            }


        }



    }



    /**
     * Same steps as displayFirstAd, for an ad from the third unit.
     */
    private void displayThirdAd(NativeAd nativeAd){


        if (currentNativeAd != null){
            currentNativeAd.destroy();
        }

        adLoaded = true;

        currentNativeAd = nativeAd;

        if (adContainer != null){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            NativeAdView adView = (NativeAdView) inflater.inflate( AdsResources.LayoutRes.nativeAdView, adContainer, false);

            if (adView == null) return;

            adContainer.removeAllViews();



            try {
                populateNativeAdView(nativeAd, adView);
                adContainer.addView(adView);
            } catch (Exception e) {
                e.printStackTrace();

            }


        }



    }




    /**
     * Binds the asset views by id and fills them. A null asset hides its view with INVISIBLE,
     * which keeps its space, except the icon, which becomes GONE. Asset views absent from the
     * layout are skipped by the null checks.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        //Setting the Native ad and its assets to the adView


        MediaView mediaView = adView.findViewById(AdsResources.IdRes.mediaView);

        // Isolated so that a failure binding the media view does not stop the other bindings.
        try {
            adView.setMediaView(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            adView.setHeadlineView(adView.findViewById(AdsResources.IdRes.headline));
            adView.setBodyView(adView.findViewById(AdsResources.IdRes.body));
            adView.setCallToActionView(adView.findViewById(AdsResources.IdRes.callToAction));
            adView.setIconView(adView.findViewById(AdsResources.IdRes.icon));
            adView.setPriceView(adView.findViewById(AdsResources.IdRes.price));
            adView.setStarRatingView(adView.findViewById(AdsResources.IdRes.starRating));
            adView.setStoreView(adView.findViewById(AdsResources.IdRes.store));
            adView.setAdvertiserView(adView.findViewById(AdsResources.IdRes.advertiser));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A missing headline view, or one that is not a TextView, is caught here.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(VISIBLE);
                AppCompatButton actionButton = ((AppCompatButton) adView.getCallToActionView());
                actionButton.setText(nativeAd.getCallToAction());
                // Only an explicit nativeBackground attribute replaces the layout's button
                // background.
                if (callToActionBackground != null) {
                    actionButton.setBackground(callToActionBackground);
                }
                actionButton.setTextColor(callToActionTextColor);
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(VISIBLE);
            }
        }


        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                // Zero doubles as the unset marker, so a tint attribute of fully transparent black
                // is ignored.
                if (ratingTintColor != 0) {
                    ((RatingBar) adView.getStarRatingView()).setProgressTintList(ColorStateList.valueOf(ratingTintColor));
                    ((RatingBar) adView.getStarRatingView()).setSecondaryProgressTintList(ColorStateList.valueOf(ratingTintColor));
                }
                adView.getStarRatingView().setVisibility(VISIBLE);
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }


        //Assign native ad object to the native view
        adView.setNativeAd(nativeAd);
    }




    /**
     * Clears the shown ad and restarts from the first unit; unlike initView, it does not check the
     * network first.
     */
    public void refreshAd() {
        if (AdUnitIds.adsDisabled) {
            setVisibility(GONE);
            return;
        }

        // Example: if all three units failed, adLoaded is still false and the call does nothing,
        // leaving the view hidden; once any ad has loaded, every later call reloads.
        if (adLoaded) {
            try {
                adContainer.removeAllViews();
                // Made visible again because the third unit's failure handler may have hidden the
                // view.
                setVisibility(VISIBLE);
                loadAds();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Nulling the field lets the next display method skip the destroy; reattaching does not
     * reload, and a new ad comes only through loadAds.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
            currentNativeAd = null;
        }
    }
}

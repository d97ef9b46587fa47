/*
 * Shows a native ad that was loaded ahead of time and kept in one static cache shared by every
 * instance. The static loadExitNativeAd requests an ad from the exit unit and hands it to
 * cacheNativeAd, which destroys the ad it replaces. A view reads the cache once, when it is
 * constructed: initView inflates the card layout and reads optional styling attributes.
 * inflateCachedAd then builds the native ad layout, fills it through populateNativeAdView and adds
 * it to the container. So loadExitNativeAd has to have delivered an ad before the view is created,
 * or the view hides itself.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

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

public class MyExitNativeView extends CardView {

    public static final String logTag = MyExitNativeView.class.getSimpleName();


    public FrameLayout adContainer;
    /**
     * White unless the exitTextColor attribute supplies another colour.
     */
    public int callToActionTextColor = Color.WHITE;
    /**
     * Zero means no tint is applied to the rating bar; see the check in populateNativeAdView.
     */
    public int ratingTintColor;
    /**
     * Null keeps the button background defined by the layout.
     */
    public Drawable callToActionBackground;

    /**
     * Owned by the cache rather than by any view: views only display it, and in this class only
     * cacheNativeAd destroys it.
     */
    public static NativeAd cachedNativeAd;


    public boolean adLoaded = false;





    public MyExitNativeView(Context context) {
        super(context);

        initView(null);

    }

    public MyExitNativeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public MyExitNativeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }


    /**
     * Passing null destroys the current ad and leaves the cache empty, after which newly created
     * views hide themselves.
     */
    public static void cacheNativeAd(NativeAd nativeAd){
       if (cachedNativeAd != null){
           cachedNativeAd.destroy();
       }
       cachedNativeAd = nativeAd;
    }


    public static void loadExitNativeAd(Context context){



        // Each call builds a fresh loader, and the delivered ad goes straight into the cache;
        // views already built keep the layout they filled earlier.
        AdLoader.Builder builder = new AdLoader.Builder(context, AdUnitIds.getNativeAdUnitId(context, AdUnitIds.NativeAdUnit.NATIVE_EXIT))
                .forNativeAd(nativeAd -> {
                    cacheNativeAd(nativeAd);
                });

        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // On failure the cache is left as it was, so an ad cached by an earlier successful call
        // stays available.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                //Loading the ads failed
            }
        }).build();

        // Loading is asynchronous, so this returns before any ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }






    public final void initView(AttributeSet attrs) {

        // Returning here leaves adContainer null and never reads the cache, so the view stays
        // hidden even when an ad is cached.
        if (AdUnitIds.adsDisabled || !NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a root given, inflate attaches the layout to this card and returns it, so view is
        // this card itself.
        View view = inflater.inflate( AdsResources.LayoutRes.exitNativeAd, this);
        adContainer = view.findViewById(AdsResources.IdRes.adContainer);

        // Attributes are read only when the view is constructed from XML; the single-argument
        // constructor passes null and keeps the field defaults.
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AdsResources.StyleableRes.exitAttributes);
                callToActionBackground = typedArray.getDrawable(AdsResources.StyleableRes.exitBackground);
                callToActionTextColor = typedArray.getColor(AdsResources.StyleableRes.exitTextColor, Color.WHITE);
                ratingTintColor = typedArray.getColor(AdsResources.StyleableRes.exitRatingTint, 0);
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Runs once per view; later changes to the cache do not reach this view unless
        // inflateCachedAd is called again.
        inflateCachedAd();


    }






    /**
     * Registers each asset view by id, then fills it from the ad. A null asset makes its view
     * INVISIBLE, which keeps its space, except the icon, which becomes GONE. Asset views missing
     * from the layout are skipped by the null checks.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        //Setting the Native ad and its assets to the adView


        MediaView mediaView = adView.findViewById(AdsResources.IdRes.mediaView);

        // Wrapped on its own so that a failure binding the media view does not stop the other
        // assets from being bound.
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


        // A missing headline view, or one that is not a TextView, is caught here and leaves the
        // headline unset.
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
                // The background is replaced only when the exitBackground attribute supplied one.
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
                // Zero is the unset marker, so a tint attribute of fully transparent black, which
                // is also 0, is treated as no tint.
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
     * Replaces the container's contents with a fresh layout built from the cached ad. The whole
     * view is hidden when nothing is cached, when the layout cannot be inflated, or when
     * populating fails.
     */
    public final void inflateCachedAd(){


        if (cachedNativeAd == null) {
            setVisibility(GONE);
            return;
        }

        if (adContainer != null) {

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // attachToRoot is false, so the view is added to the container only after it has
                // been populated.
                NativeAdView adView = (NativeAdView) inflater.inflate( AdsResources.LayoutRes.nativeAdView, adContainer, false);

                if (adView == null) {
                    setVisibility(GONE);
                    return;
                }

                // Cleared before populating, so a failure below leaves the container empty and the
                // view hidden.
                adContainer.removeAllViews();


                try {
                    populateNativeAdView(cachedNativeAd, adView);
                    adContainer.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                    setVisibility(GONE);

                }

        }



    }
}

/*
 * Collects the module's layout, view id and styleable ids as constants, so the ad view classes
 * read them from one place rather than from R directly. IdRes names the parts of a native ad
 * layout. StyleableRes offers a native set and an exit set of attribute indices.
 */
package com.lanbenix.adsmodule;

/**
 * The resources behind the ad views (MyNativeView, MyBannerView, MyExitNativeView), in one place.
 */
public final class AdsResources {
    /**
     * Cannot be instantiated; only the nested constant holders are used.
     */
    private AdsResources() {
    }

    public static final class LayoutRes {
        public static final int nativeAd = R.layout.native_view;
        public static final int bannerAd = R.layout.banner_view;
        public static final int exitNativeAd = R.layout.exit_native_view;
        public static final int nativeAdView = R.layout.ad_native_full;
    }

    public static final class IdRes {
        public static final int adContainer = R.id.ad_container;
        public static final int mediaView = R.id.ad_media;
        public static final int headline = R.id.ad_headline;
        public static final int body = R.id.ad_body;
        public static final int callToAction = R.id.ad_call_to_action;
        public static final int icon = R.id.ad_app_icon;
        public static final int price = R.id.ad_price;
        public static final int starRating = R.id.ad_stars;
        public static final int store = R.id.ad_store;
        public static final int advertiser = R.id.ad_advertiser;
    }

    public static final class StyleableRes {
        /**
         * This is the array passed when obtaining styled attributes, and the int fields below are
         * indexes into the resulting values.
         */
        public static final int[] nativeAttributes = R.styleable.AdsTemplateView;
        public static final int nativeBackground = R.styleable.AdsTemplateView_gnt_cta_background_color;
        public static final int nativeTextColor = R.styleable.AdsTemplateView_gnt_cta_text_color;
        public static final int nativeRatingTint = R.styleable.AdsTemplateView_gnt_rating_tint_color;
        /**
         * The exit entries point at the same AdsTemplateView attributes as the native ones, so
         * both views read one attribute set through identical indexes.
         */
        public static final int[] exitAttributes = R.styleable.AdsTemplateView;
        public static final int exitBackground = R.styleable.AdsTemplateView_gnt_cta_background_color;
        public static final int exitTextColor = R.styleable.AdsTemplateView_gnt_cta_text_color;
        public static final int exitRatingTint = R.styleable.AdsTemplateView_gnt_rating_tint_color;
    }
}

/*
 * Maps each ad placement constant to an ad unit ID stored in the app's string resources, with one
 * lookup method per ad format. Every lookup returns an empty string instead of throwing when the
 * context or constant is null or the resource read fails, so callers compare against "" to tell
 * that no ID is available. A shared static flag lets the loading and showing code in the other
 * classes switch ads off as a whole.
 */
package com.lanbenix.adsmodule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class AdUnitIds {
    /**
     * Global switch read by AppOpenManager.fetchAd and showAdIfAvailable and by
     * MySmallNativeView.init and reloadAd; when true those paths skip loading, and the show paths
     * report the ad as closed or hide the view.
     */
    public static boolean adsDisabled = false;

    /**
     * Backed by a fixed-size list from Arrays.asList, so add or remove calls throw
     * UnsupportedOperationException while set may replace an entry.
     */
    public static final List<String> TEST_DEVICE_IDS = Arrays.asList(
            "22E705AA5D6434249E29436A89A44488",
            "1623914463AC7D698A10B3333F6BEA65",
            "CD6CF264B4A13929410F3DEEE5AB4619",
            "1F6B279531F3CC4A10D4A0DF01F81864"
    );

    public enum NativeAdUnit {
        NATIVE_ADMOB_1,
        NATIVE_ADMOB_2,
        NATIVE_ADMOB_3,
        NATIVE_EXIT
    }

    public enum BannerAdUnit {
        BANNER_ADMOB_1,
        BANNER_ADMOB_2,
        BANNER_ADMOB_3
    }

    public enum FullAdUnit {
        FULL_ADMOB_1,
        FULL_ADMOB_2,
        FULL_ADMOB_3,
        FULL_ADMOB_4,
        FULL_ADMOB_5
    }

    public enum OpenAdUnit {
        OPEN_ADMOB_1,
        OPEN_ADMOB_2,
        OPEN_ADMOB_3
    }

    /**
     * A null product makes the switch throw NullPointerException, which the catch turns into an
     * empty string, as it does for a null context or a missing resource.
     */
    @NonNull
    public static String getBannerAdUnitId(Context context, BannerAdUnit product) {
        try {
            switch (product) {
                case BANNER_ADMOB_1:
                    return context.getString(R.string.admob_banner_id_1);
                case BANNER_ADMOB_2:
                    return context.getString(R.string.admob_banner_id_2);
                case BANNER_ADMOB_3:
                    return context.getString(R.string.admob_banner_id_3);
            }
        } catch (Exception e) {
            return "";
        }

        // Reached only when the switch matches no case, which cannot happen for the three
        // constants currently in BannerAdUnit.
        return "";
    }

    @NonNull
    public static String getFullAdUnitId(Context context, FullAdUnit product) {
        try {
            switch (product) {
                case FULL_ADMOB_1:
                    return context.getString(R.string.admob_full_id_1);
                case FULL_ADMOB_2:
                    return context.getString(R.string.admob_full_id_2);
                case FULL_ADMOB_3:
                    return context.getString(R.string.admob_full_id_3);
                case FULL_ADMOB_4:
                    return context.getString(R.string.admob_full_id_4);
                case FULL_ADMOB_5:
                    return context.getString(R.string.admob_full_id_5);
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    @NonNull
    public static String getNativeAdUnitId(Context context, NativeAdUnit product) {
        try {
            switch (product) {
                case NATIVE_ADMOB_1:
                    return context.getString(R.string.admob_native_id_1);
                case NATIVE_ADMOB_2:
                    return context.getString(R.string.admob_native_id_2);
                case NATIVE_ADMOB_3:
                    return context.getString(R.string.admob_native_id_3);
                // The exit placement reads admob_native_exit_id, a different resource from
                // admob_exit_id used by getExitAdUnitId.
                case NATIVE_EXIT:
                    return context.getString(R.string.admob_native_exit_id);
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    @NonNull
    public static String getOpenAdUnitId(Context context, OpenAdUnit product) {
        try {
            switch (product) {
                case OPEN_ADMOB_1:
                    return context.getString(R.string.admob_open_id_1);
                case OPEN_ADMOB_2:
                    return context.getString(R.string.admob_open_id_2);
                case OPEN_ADMOB_3:
                    return context.getString(R.string.admob_open_id_3);
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    /**
     * Same empty-string fallback as the enum lookups, but with a single fixed resource and no
     * constant to choose.
     */
    @NonNull
    public static String getExitAdUnitId(Context context) {
        try {
            return context.getString(R.string.admob_exit_id);
        } catch (Exception e) {
            return "";
        }
    }

}

/*
 * Gives an activity base that builds its content view in onCreate, creates a
 * BillingActivityLifeCycle and hands it the subclass's BillingConfig. It then exposes billing
 * state and actions by forwarding to that lifecycle. Most forwarding methods return null, false,
 * zero or a placeholder, or do nothing, while billingLifeCycle is null, as it is before onCreate.
 * Connection and purchase-handling streams pass through the same two chained calls and end in
 * observers that ignore their results. It also derives free-trial days, prices and ownership from
 * ProductDetails and PurchaseManager, and can make the system bars transparent.
 */
package com.lanbenix.billing.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import billingconfig.BillingConfig;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;

import dc.b_2;

import java.time.Period;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pricing.PricingUtils;

import purchase.PurchaseManager;

@SourceDebugExtension({"SMAP\nBaseBillingActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BaseBillingActivity.kt\ncom/lanbenix/billing/base/BaseBillingActivity\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,211:1\n1747#2,3:212\n*S KotlinDebug\n*F\n+ 1 BaseBillingActivity.kt\ncom/lanbenix/billing/base/BaseBillingActivity\n*L\n64#1:212,3\n*E\n"})
public abstract class BaseBillingActivity extends AppCompatActivity {

    @NotNull
    public static final String TAG = "BaseBillingActivity";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    // Set in onCreate and replaceable through setBillingLifeCycle. While it is null the getters
    // return null and the actions are skipped.
    @Nullable
    public BillingActivityLifeCycle billingLifeCycle;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Called in onCreate before the billing lifecycle exists, and its result becomes the content
    // view.
    @NotNull
    public abstract View createContentView();

    /**
     * Provide the billing configuration for this activity.
     */
    @NotNull
    public abstract BillingConfig getBillingConfig();

    // True only when a lifecycle exists and reports ready; isBillingConnected follows the same
    // pattern with isConnected.
    public final boolean isBillingReady() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null && cycle.isReady();
    }

    public final boolean isBillingConnected() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null && cycle.isConnected();
    }

    @Nullable
    public final LiveData<List<Purchase>> getPurchasesLiveData() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null ? cycle.getPurchases() : null;
    }

    @Nullable
    public final gb.r0_2<ProductDetails> queryProduct(@NotNull String productId, @NotNull String productType) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productType, "productType");
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null ? cycle.queryProductDetails(productId, productType) : null;
    }

    @Nullable
    public final gb.r0_2<List<ProductDetails>> queryProducts(@NotNull List<String> productIds, @NotNull String productType) {
        Intrinsics.checkNotNullParameter(productIds, "productIds");
        Intrinsics.checkNotNullParameter(productType, "productType");
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null ? cycle.queryProductDetailsList(productIds, productType) : null;
    }

    @Nullable
    public final LiveData<Map<String, ProductDetails>> getProductDetailsLiveData() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null ? cycle.getProductDetailsMap() : null;
    }

    @Nullable
    public final LiveData<List<Purchase>> getPurchaseUpdatesLiveData() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        return cycle != null ? cycle.getPurchaseUpdates() : null;
    }

    // Does nothing without a lifecycle. With one, a null productDetails throws
    // NullPointerException before any billing flow starts.
    public final void launchPurchaseFlow(@Nullable ProductDetails productDetails,
                                         @Nullable BillingActivityLifeCycle.PurchaseListener callback) {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        if (cycle != null) {
            Intrinsics.checkNotNull(productDetails);
            cycle.launchBillingFlow(productDetails, callback);
        }
    }

    public final void disconnectBilling() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        if (cycle != null) {
            cycle.endConnection();
        }
    }

    // The stream from startConnection passes through two chained calls, each result null-checked,
    // and is then handed to a DisposeObserver. That observer ignores both completion and errors,
    // so connection failures are not surfaced here.
    @SuppressLint("AutoDispose")
    public final void observeBillingConnection() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        if (cycle != null) {
            gb.c_2 stream = cycle.startConnection();
            if (stream != null) {
                gb.c_2 subscribeOn = stream.b1(b_2.e());
                if (subscribeOn != null) {
                    gb.c_2 observeOn = subscribeOn.w0(eb.b_2.g());
                    if (observeOn != null) {
                        observeOn.a(new DisposeObserver());
                    }
                }
            }
        }
    }

    // Null purchases or a missing lifecycle skip the work. Otherwise the lifecycle's handling
    // stream goes through the same chain as in observeBillingConnection and ends in a
    // PurchaseObserver, which also discards completion and errors.
    public final void handlePurchases(@Nullable List<? extends Purchase> purchases) {
        if (purchases != null) {
            BillingActivityLifeCycle cycle = this.billingLifeCycle;
            if (cycle != null) {
                gb.c_2 stream = cycle.handlePurchases(purchases);
                if (stream != null) {
                    gb.c_2 subscribeOn = stream.b1(b_2.e());
                    if (subscribeOn != null) {
                        gb.c_2 observeOn = subscribeOn.w0(eb.b_2.g());
                        if (observeOn != null) {
                            observeOn.a(new PurchaseObserver());
                        }
                    }
                }
            }
        }
    }

    // Period.parse expects an ISO-8601 period from the lifecycle, using java.time on API 26 and
    // later and the threetenbp classes below that. getDays reads only the day field: "P7D" gives 7
    // and "P1W" also gives 7 because weeks become days, while "P1M" gives 0 because months are not
    // converted. A null product, a missing lifecycle or an empty period yields 0.
    public final int getFreeTrialDays(@Nullable ProductDetails productDetails) {
        int freeTrialDays = 0;
        if (productDetails != null) {
            BillingActivityLifeCycle cycle = this.billingLifeCycle;
            String freeTrialPeriod = cycle != null ? cycle.getFreeTrialPeriod(productDetails) : null;
            new StringBuilder().append("getFreeTrialDays: ").append(freeTrialPeriod);
            if (!TextUtils.isEmpty(freeTrialPeriod)) {
                freeTrialDays = Build.VERSION.SDK_INT >= 26
                        ? Period.parse(freeTrialPeriod).getDays()
                        : org.threeten.bp.Period.parse(freeTrialPeriod).getDays();
            }
        }
        return freeTrialDays;
    }

    // Same computation as getFreeTrialDays, but the product is looked up by id through
    // PurchaseManager. An id for which it returns null gives 0.
    public final int getFreeTrialDaysById(@NotNull String from) {
        Intrinsics.checkNotNullParameter(from, "productId");
        ProductDetails productDetails = PurchaseManager.Companion.getInstance().getProductDetails(from);
        int freeTrialDays = 0;
        if (productDetails != null) {
            BillingActivityLifeCycle cycle = this.billingLifeCycle;
            String freeTrialPeriod = cycle != null ? cycle.getFreeTrialPeriod(productDetails) : null;
            new StringBuilder().append("getFreeTrialDays: ").append(freeTrialPeriod);
            if (!TextUtils.isEmpty(freeTrialPeriod)) {
                freeTrialDays = Build.VERSION.SDK_INT >= 26
                        ? Period.parse(freeTrialPeriod).getDays()
                        : org.threeten.bp.Period.parse(freeTrialPeriod).getDays();
            }
        }
        return freeTrialDays;
    }

    @Nullable
    public final Pair<Long, String> getPriceAmountAndCurrency(@Nullable ProductDetails productDetails) {
        if (productDetails == null) {
            return null;
        }

        if (Intrinsics.areEqual(productDetails.getProductType(), "inapp")) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                return new Pair<>(oneTimePurchaseOfferDetails.getPriceAmountMicros(), oneTimePurchaseOfferDetails.getPriceCurrencyCode());
            }
            return null;
        }

        return PricingUtils.getSubscriptionPrice(productDetails);
    }

    @NotNull
    public final String getFormattedPrice(@Nullable ProductDetails productDetails) {
        if (productDetails == null) {
            return "Unavailable";
        }

        if (Intrinsics.areEqual(productDetails.getProductType(), "inapp")) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            String formattedPrice = oneTimePurchaseOfferDetails != null ? oneTimePurchaseOfferDetails.getFormattedPrice() : null;
            return formattedPrice != null ? formattedPrice : "Unavailable";
        }

        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        String formattedPrice = cycle != null ? cycle.getFormattedPrice(productDetails) : null;
        return formattedPrice != null ? formattedPrice : "Unavailable";
    }

    // Checks primary ids first, then secondary ones, and stops at the first one PurchaseManager
    // reports purchased. No lifecycle, no config or an empty combined list returns false.
    public final boolean hasPurchasedProduct() {
        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        if (cycle == null) {
            return false;
        }
        BillingConfig config = cycle.getBillingConfig();
        if (config == null) {
            return false;
        }
        List subscriptions = CollectionsKt.plus(config.getPrimaryProductIds(), config.getSecondaryProductIds());
        if ((subscriptions instanceof Collection) && subscriptions.isEmpty()) {
            return false;
        }

        for (Object element : subscriptions) {
            String productId = (String) element;
            if (PurchaseManager.Companion.getInstance().isPurchased(productId)) {
                return true;
            }
        }

        return false;
    }

    // Lets content draw behind transparent status and navigation bars. It clears translucent
    // status, enables system-bar background drawing and requests a fullscreen layout.
    public final void setupTransparentBars(boolean isShouldAutoHide) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // On API 23 and above with the flag set, visibility is replaced by fullscreen layout plus
        // the light status bar flag, which draws dark status icons for light content.
        if (isShouldAutoHide && Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View qPerfomance = createContentView();
        setContentView(qPerfomance);

        BillingActivityLifeCycle lifeCycle = new BillingActivityLifeCycle(this, getApplication());
        this.billingLifeCycle = lifeCycle;

        lifeCycle.setBillingConfig(getBillingConfig());

        BillingActivityLifeCycle cycle = this.billingLifeCycle;
        if (cycle == null) {
            return;
        }

        BillingConfig config = cycle.getBillingConfig();
        if (config == null) {
            return;
        }

        config.init();
    }

    @Nullable
    public final BillingActivityLifeCycle getBillingLifeCycle() {
        return this.billingLifeCycle;
    }

    // Replacing or clearing the lifecycle changes what every forwarding method acts on; null makes
    // them return their empty defaults.
    public final void setBillingLifeCycle(@Nullable BillingActivityLifeCycle billingActivityLifeCycle) {
        this.billingLifeCycle = billingActivityLifeCycle;
    }
}

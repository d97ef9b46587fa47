/*
 * Abstract base activity that builds a BillingActivityLifeCycle in onCreate, registers itself as
 * that object's listener and forwards most billing queries and actions to it. Subclasses supply
 * the layout through getContentView and implement queryPurchases. The billing object only follows
 * the activity lifecycle after initBilling or attachBillingLifecycle adds it as an observer, which
 * must happen after onCreate has assigned it. Purchase-ownership checks such as isRestoreEnabled
 * and isSkuPurchased read the PurchaseCache singleton instead of the billing object.
 */
package com.elrelin.melbenex.activity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import billing.BillingHandler;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lanbenix.billing.billing.BillingActivityLifeCycle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Period;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.billing.PurchaseCache;


public abstract class BaseBillingActivity extends AppCompatActivity implements BillingHandler {

    /**
     * Null until onCreate assigns it; every delegating method below dereferences it, so calling
     * any of them before onCreate throws a NullPointerException.
     */
    public BillingActivityLifeCycle billingLifeCycle;

    static public final String REMOVE_ADS_SKU = "remove_ads2";
    public static final String PRO_MONTHLY_SKU = "pro_monthly";
    public static final String PRO_YEARLY_SKU = "pro_yearly";
    public static final String PRO_WEEKLY_SKU = "pro_weekly";

    public LiveData<List<Purchase>> observeActivePurchases() {
        return billingLifeCycle.getCachedPurchasesLiveData();
    }

    public String getFormattedPrice(ProductDetails productDetails) {
        if (productDetails == null) {
            return "Unavailable";
        }

        // One-time products read their price straight from the one-time offer; every other product
        // type falls through to the lifecycle's subscription formatting. A missing offer yields
        // the same "Unavailable" text as a null product.
        if (productDetails.getProductType().equals("inapp")) {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            return offerDetails != null ? offerDetails.getFormattedPrice() : "Unavailable";
        }

        // For subscriptions
        return billingLifeCycle.getFormattedPrice(productDetails);
    }

    @Override
    public void onPurchasesQueried() {
    }

    public Single<ProductDetails> queryProductDetails(String productId, String productType) {
        return billingLifeCycle.queryProductDetails(productId, productType);
    }

    @NonNull
    @Override
    public List<String> getProductIds() {
        // Default one-time product list, used by isRestoreEnabled; subclasses can override it to
        // check other ids.
        return Collections.singletonList(REMOVE_ADS_SKU);
    }

    public Single<List<ProductDetails>> queryProductDetailsList(List<String> productIds, String productType) {
        return billingLifeCycle.queryProductDetailsList(productIds, productType);
    }

    public LiveData<Map<String, ProductDetails>> getProductDetailsMap() {
        return billingLifeCycle.getProductDetailsLiveData();
    }

    public LiveData<List<Purchase>> observePurchaseHistory() {
        return billingLifeCycle.getActivePurchasesLiveData();
    }

    public abstract View getContentView();

    public boolean hasActivePurchase() {
        return billingLifeCycle.isIabServiceAvailable();
    }
    public boolean isAdsEnabled() {
        return true;
    }

    /**
     * True as soon as any id from either overridable list has an active purchase in the shared
     * cache; if both lists are empty or nothing matches, the result is false.
     */
    public boolean isRestoreEnabled() {
        PurchaseCache cache = PurchaseCache.getInstance();
        for (String id : getProductIds()) {
            if (cache.hasActivePurchaseFor(id)) return true;
        }
        for (String id : getSubscriptionIds()) {
            if (cache.hasActivePurchaseFor(id)) return true;
        }
        return false;
    }

    public boolean isProUser() {
        return billingLifeCycle.isClientReady();
    }

    public void launchPurchaseFlow(ProductDetails productDetails, BillingActivityLifeCycle.PurchaseCallback callback) {
        billingLifeCycle.launchPurchaseFlow(productDetails, callback);
    }

    /** Starts billing for this screen: the lifecycle observer connects and queries purchases. */
    public void initBilling() {
        attachBillingLifecycle();
    }

    public String getPriceText(ProductDetails productDetails) {
        return getFormattedPrice(productDetails);
    }

    public void refreshPurchases() {
        billingLifeCycle.refresh();
    }

    /**
     * Answers from the PurchaseCache singleton only, so it does not touch billingLifeCycle.
     */
    public boolean isSkuPurchased(String sku) {
        return PurchaseCache.getInstance().isProductAvailable(sku);
    }
    @Override
    public void onPurchasesUpdated(@NonNull List<? extends Purchase> list) {

    }

    @Override
    public abstract void queryPurchases();

    @Override
    public void onBillingDisconnected() {
    }

    @NonNull
    @Override
    public List<String> getSubscriptionIds() {
        // The default subscription list holds only the weekly id; the monthly and yearly constants
        // are not included here.
        return Collections.singletonList(PRO_WEEKLY_SKU);
    }


    @Override
    public void onBillingError(int responseCode, @NonNull String debugMessage) {
    }

    @Override
    public void attachBillingLifecycle() {
        getLifecycle().addObserver(billingLifeCycle);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null view skips setContentView, leaving the subclass free to set its own layout.
        View contentView = getContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        // Initialize new billing lifecycle
        billingLifeCycle = new BillingActivityLifeCycle(this, getApplication());
        // Routes billing callbacks to the BillingHandler methods of this activity, most of which
        // are empty here for subclasses to override.
        billingLifeCycle.setListener(this);
    }
    @SuppressLint("AutoDispose")
    public void consumeAllPurchases() {
        // Consumption runs on the io scheduler and results are delivered on the main thread, where
        // Toasts must be shown; onSubscribe fires at once on the calling thread, so "Consuming..."
        // appears before any work finishes.
        billingLifeCycle.consumeAllPurchases()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Toast.makeText(BaseBillingActivity.this, "Consuming...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(BaseBillingActivity.this, "Consume all product Complete.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BaseBillingActivity.this, "Consume Error Occur", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    public int getFreeTrialDays(ProductDetails productDetails) {
        if (productDetails == null) {
            return 0;
        }
        // The billing period is ISO-8601 text; null or empty text counts as no trial and returns
        // 0.
        String trialPeriod = billingLifeCycle.getBillingPeriod(productDetails);
        if (TextUtils.isEmpty(trialPeriod)) {
            return 0;
        }

        // java.time.Period exists only from API 26 (O), so older devices use the ThreeTen
        // backport's parser. getDays returns only the days field: "P7D" and "P1W" both give 7
        // because weeks are parsed into days, while "P1M" gives 0. Text that is not ISO-8601 makes
        // parse throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Period.parse(trialPeriod).getDays();
        } else {
            return org.threeten.bp.Period.parse(trialPeriod).getDays();
        }
    }

}

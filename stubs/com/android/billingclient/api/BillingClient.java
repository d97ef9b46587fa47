// Stand-in for Google Play Billing 5.x (com.android.billingclient:billing), which no registry here serves.
// Only the members the app calls, under their real names. It connects, reports no products and no
// purchases, so the user is unpaid. Only a test's own call to BillingClient.recordPurchaseForTest
// makes it report a product and a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Price of a product a test recorded: 4.99 in micros. */
    static final long TEST_PRICE_MICROS = 4_990_000L;

    /** Products a test bought, by id (value: product type), for the one application it named. */
    private static final Map<String, String> recordedPurchases = new LinkedHashMap<>();
    private static Context recordedFor;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Test hook, called only by tests: from now on the stand-in offers this product and reports it
     * as bought by the user of this application (queries and the purchase flow).
     */
    public static synchronized void recordPurchaseForTest(Context context, String productId, String productType) {
        if (recordedFor != context.getApplicationContext()) {
            recordedPurchases.clear();
            recordedFor = context.getApplicationContext();
        }
        recordedPurchases.put(productId, productType);
    }

    private static synchronized Map<String, String> recorded(Context context) {
        return recordedFor == context ? new LinkedHashMap<>(recordedPurchases) : new LinkedHashMap<>();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Connects at once and always posts OK on the main looper, and never calls
        // onBillingServiceDisconnected, which the library may call.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ignores whether startConnection ran, whereas the library reports SERVICE_DISCONNECTED when
     * not ready.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        Map<String, String> bought = recorded(context);
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (product.productType.equals(bought.get(product.productId))) {
                details.add(new ProductDetails(product.productId, product.productType, "$4.99"));
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases(params.productType));
    }

    private List<Purchase> purchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, String> e : recorded(context).entrySet()) {
            if (productType == null || productType.equals(e.getValue())) {
                purchases.add(new Purchase("GPA.test-" + e.getKey(), e.getKey(), "token-" + e.getKey()));
            }
        }
        return purchases;
    }

    /**
     * Shows no purchase screen: a recorded product gives OK and an unrecorded one gives
     * ITEM_UNAVAILABLE.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        ProductDetails product = params.productDetailsParamsList.isEmpty()
                ? null : params.productDetailsParamsList.get(0).productDetails;
        List<Purchase> bought = new ArrayList<>();
        if (product != null) {
            for (Purchase p : purchases(product.getProductType())) {
                if (p.getProducts().contains(product.getProductId())) {
                    bought.add(p);
                }
            }
        }
        BillingResult flow = bought.isEmpty()
                ? result(BillingResponseCode.ITEM_UNAVAILABLE, "Item unavailable")
                : result(BillingResponseCode.OK, "");
        main.post(() -> listener.onPurchasesUpdated(flow, bought.isEmpty() ? null : bought));
        return flow;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Always reports OK and ignores the token, and later queries still give isAcknowledged
        // false.
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        // Reports OK but the product stays recorded, so queries still return it, unlike the
        // library, where a consumed item is no longer owned.
        responseListener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.purchaseToken);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            // Does nothing here, while the library's build throws unless pending purchases were
            // enabled.
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}

// Stand-in for Google Play Billing 5.x (com.android.billingclient:billing), which no registry here serves.
// Only the members the app calls, under their real names. It connects, reports no products and no
// purchases, so the user is unpaid. Only a test's own call to BillingClient.recordPurchaseForTest
// makes it report a product and a purchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    /**
     * Never set, so isAcknowledged is always false, even after acknowledgePurchase, where the
     * library would report true.
     */
    private boolean acknowledged;

    Purchase(String orderId, String productId, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /** Only a purchase the test recorded exists, and it is complete. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}

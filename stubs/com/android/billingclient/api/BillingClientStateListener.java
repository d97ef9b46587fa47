// Stand-in for Google Play Billing 5.x (com.android.billingclient:billing), which no registry here serves.
// Only the members the app calls, under their real names. It connects, reports no products and no
// purchases, so the user is unpaid. Only a test's own call to BillingClient.recordPurchaseForTest
// makes it report a product and a purchase.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}

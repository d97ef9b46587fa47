/*
 * Callbacks a billing component implements: the product and subscription IDs it handles, and hooks
 * for querying, purchase updates, errors and disconnects.
 */
package billing

import com.android.billingclient.api.Purchase

interface BillingHandler {
    val productIds: List<String>
    val subscriptionIds: List<String>
    fun onPurchasesQueried()
    fun onBillingError(responseCode: Int, debugMessage: String)
    fun onPurchasesUpdated(purchases: List<Purchase>)
    fun queryPurchases()
    fun onBillingDisconnected()
    fun attachBillingLifecycle()
}

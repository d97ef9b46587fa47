package billing

import com.android.billingclient.api.Purchase

interface BillingHandler {
    val productIds: List<String>
    val subscriptionIds: List<String>
    fun onStart2()
    /**
     * Takes a billing response code together with its debug message.
     */
    fun onError2(responseCode: Int, debugMessage: String)
    fun onPurchasesUpdated(purchases: List<Purchase>)
    fun queryPurchases()
    fun acknowledgePurchases()
    fun reset()
}

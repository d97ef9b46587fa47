package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class PurchaseCache {

    // All purchases
    val purchases: MutableList<Purchase> = mutableListOf()

    // Cache for product details
    private var productDetailsMap: MutableMap<String, ProductDetails> = HashMap()

    // Active purchases
    val activePurchases: MutableList<Purchase> = mutableListOf()

    // Pending purchases
    val pendingPurchases: MutableList<Purchase> = mutableListOf()

    // Update the list of all purchases
    fun replacePurchases(newPurchases: List<Purchase>) {
        // Clearing runs first, so passing this cache's own list leaves it empty.
        purchases.clear()
        purchases.addAll(newPurchases)
    }

    // Replace active purchases list
    fun replaceActivePurchases(newActive: List<Purchase>) {
        activePurchases.clear()
        activePurchases.addAll(newActive)
    }

    // Replace pending purchases list
    fun replacePendingPurchases(newPending: List<Purchase>) {
        pendingPurchases.clear()
        pendingPurchases.addAll(newPending)
    }

    // Add all product details at once
    fun putProductDetails(detailsList: List<ProductDetails>) {
        for (detail in detailsList) {
            // Keyed by productId; a later entry with the same id replaces the earlier one.
            productDetailsMap[detail.productId] = detail
        }
    }

    // Add or update product detail
    fun putProductDetail(productDetail: ProductDetails) {
        productDetailsMap[productDetail.productId] = productDetail
    }

    // Add or update product detail
    fun putProductDetailForKey(key: String, productDetail: ProductDetails) {
        // The key need not equal productId, so getProductDetail finds this entry only by this key.
        productDetailsMap[key] = productDetail
    }

    // Add an active purchase
    fun addActivePurchase(purchase: Purchase): Boolean {
        // Duplicates are kept, so the same purchase can be listed twice.
        return activePurchases.add(purchase)
    }

    // Add a pending purchase
    fun addPendingPurchases(vararg purchases: Purchase) {
        pendingPurchases.addAll(purchases)
    }

    // Add a single purchase
    fun addPurchase(purchase: Purchase): Boolean {
        return purchases.add(purchase)
    }

    // Add a purchase in neither the purchased nor the pending state: kept with all purchases
    fun addUnspecifiedPurchase(purchase: Purchase): Boolean {
        return addPurchase(purchase)
    }

    // Add multiple purchases
    fun addPurchases(newPurchases: List<Purchase>): Boolean {
        // Returns false only when newPurchases is empty.
        return purchases.addAll(newPurchases)
    }

    // Get product detail by ID
    fun getProductDetail(productId: String): ProductDetails? {
        return productDetailsMap[productId]
    }

    // Clear active purchases
    fun clearActivePurchases() {
        activePurchases.clear()
    }

    fun clearPendingPurchases() {
        pendingPurchases.clear()
    }

    // Utility: check if a product has an active purchase
    fun hasActivePurchaseFor(productId: String): Boolean {
        // A purchase may cover several products, and any match counts; an empty active list gives
        // false.
        return activePurchases.any { it.products.contains(productId) }
    }

    // Always reports the product as available
    fun isProductAvailable(productId: String): Boolean {
        return true
    }

    fun copyProductDetails(productDetails: Map<String, ProductDetails>): Map<String, ProductDetails> {
        // Returns a new map, so later changes to the argument do not show in the result.
        return productDetails.toMap()
    }

    companion object {
        @Volatile
        private var cachedInstance: PurchaseCache? = null

        // Lazily created shared instance (double-checked locking)
        @JvmStatic
        val instance: PurchaseCache
            get() {
                // The volatile read lets calls skip the lock once the instance exists; the check
                // inside the lock stops two threads from both constructing one.
                if (cachedInstance == null) {
                    synchronized(PurchaseCache::class.java) {
                        if (cachedInstance == null) {
                            cachedInstance = PurchaseCache()
                        }
                    }
                }
                return cachedInstance!!
            }
    }
}

package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import billing.PurchaseResult
import cb.c_2
import cb.f_2
import cb.i0_2
import cb.p0_2
import cb.r0_2
import cb.u0_2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.billing.PurchaseCache
import app.billing.SingleLiveEvent
import kotlin.math.min

/**
 * Keeps a connection to the Play Billing Library for the lifetime of its owner.
 *
 * It creates the [BillingClient], reconnects with a growing delay, queries product details and
 * purchases, acknowledges purchased items and publishes the results through LiveData.
 */
class BillingClientLifecycle(
    app: Application
) : DefaultLifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener {

    companion object {
        private const val TAG = "BillingLifecycle"
        
        @Volatile
        private var instance: BillingClientLifecycle? = null
        
        /**
         * Gets the singleton instance of [BillingClientLifecycle] instance, creating it if necessary.
         */
        fun getInstance(app: Application): BillingClientLifecycle {
            // This is double-checked creation. The @Volatile field makes the instance written
            // inside the lock visible to other threads. Only the Application from the first call
            // is kept; later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(app).also { instance = it }
            }
        }
        
        // Retry configuration
        private const val INITIAL_RETRY_DELAY_MS = 1000L // 1 second
        private const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L // 15 minutes
        
        /**
         * This Handler lives in the companion, so every scheduled retry runs on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    val application: Application = app
    
    // LiveData fields for observation - using SingleLiveEvent for event-like data
    var purchaseEvents = SingleLiveEvent<List<Purchase>>()
    /**
     * SingleLiveEvent fields carry one-off results. activePurchases and cachedPurchases are plain
     * MutableLiveData, so they keep their last value. purchaseListsEqual compares against that
     * value.
     */
    val purchaseResult = SingleLiveEvent<PurchaseResult>()
    val activePurchases = MutableLiveData<List<Purchase>>()
    val cachedPurchases = MutableLiveData<List<Purchase>>()
    val billingResultEvent = SingleLiveEvent<BillingResult>()
    val disconnectEvent = SingleLiveEvent<Void>()
    val retryEvent = SingleLiveEvent<Void>()

    // Internal state
    var queryEnabled: Boolean = true
        private set
    var billingResponseCode: Int = -1
        private set
    /**
     * This is set true at the end of every setup or query path, whether it succeeded or failed.
     */
    var loaded: Boolean = false
    val disposables = db.c_2()

    // Product details by product ID, filled by queryAllProducts
    val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()

    // BilingClient and retry state
    private var billingClient: BillingClient? = null
    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    /**
     * Creates a BillingClient and schedules the connection to the billing service.
     */
    fun startConnection() {
        billingClient = BillingClient.i(application)
            .b()
            .c(this)
            .a()
        // No connection is made here directly. The first attempt runs after the current
        // retryDelayMs (1 s on a fresh instance), and the delay for the next attempt is doubled
        // already.
        scheduleRetry()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.b()
        val debugMessage = billingResult.a()
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage  thread: ${Thread.currentThread()}")
        
        // This holds the code from the most recent setup attempt. It stays -1 until the first one
        // finishes.
        billingResponseCode = responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Only a successful setup resets the delay, so a disconnect after success retries
            // after 1 s rather than after the last, longer delay.
            retryDelayMs = INITIAL_RETRY_DELAY_MS // Reset retry delay on success
            
            // The billing client is ready, so the purchases can be queried.
            queryPurchases()
        } else {
            // Setup failed: disable queries and report the result.
            queryEnabled = false
            billingResultEvent.n(billingResult)
            loaded = true
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected, thread: ${Thread.currentThread()}")
        disconnectEvent.call()
        // Every disconnect schedules one more delayed attempt at the current delay, which also
        // doubles the delay for the next one.
        scheduleRetry()
    }



    /**
     * Queries in-app and subscription product details and publishes them in [productDetailsMap].
     *
     * @param oneTimeProducts
     * @param subscriptionProducts
     */
    fun queryAllProducts(
        oneTimeProducts: List<String>,
        subscriptionProducts: List<String>
    ): c_2 = c_2.F { emitter ->
        val productDetailsList = mutableListOf<ProductDetails>()
        // The two queries run concurrently, and their lists arrive in either order. Each is
        // appended to productDetailsList as it arrives.
        i0_2.h4(
            querySubscriptionDetailsInApp(oneTimeProducts).r2(),
            querySubscriptionDetails(subscriptionProducts).r2()
        ).d2{
            // The subscription is kept in disposables, which e(owner) handles through
            // disposables.j().
            disposables.d(it)
        }.h6(zb.b_2.e())
            .t4(ab.b_2.e(), true)
            .b(object : p0_2<List<ProductDetails>> {
                override fun a(d: db.f_2) {
                }

                override fun onNext(productDetails: List<ProductDetails>) {
                    productDetailsList.addAll(productDetails)
                }

                // On error, the details received so far are still published and cached before the
                // error is passed on.
                override fun onError(e: Throwable) {
                    val map = HashMap<String, ProductDetails>()
                    for (productDetail in productDetailsList) {
                        // Entries are keyed by d(). A later entry with the same key replaces the
                        // earlier one.
                        map[productDetail.d()] = productDetail
                    }
                    productDetailsMap.n(map)
                    PurchaseCache.getInstance().putProductDetails(productDetailsList)
                    emitter.onError(e)
                }

                override fun onComplete() {
                    val map = HashMap<String, ProductDetails>()
                    for (productDetail in productDetailsList) {
                        map[productDetail.d()] = productDetail
                    }
                    productDetailsMap.n(map)
                    PurchaseCache.getInstance().putProductDetails(productDetailsList)
                    emitter.onComplete()
                }
            })
    }

    /**
     * Query product details (our inventory)
     *
     * @param productId Product ID to query
     * @param productType Product type (INAPP or SUBS)
     * @return [r0_2] with [ProductDetails] for the specified product ID
     */
    fun queryProductDetails(
        productId: String,
        productType: String
    ): r0_2<ProductDetails> = r0_2.S { emitter ->
        fun onSkuDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.b()
            val debugMessage = billingResult.a()
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK response with no details is reported as an error. When there are
                    // several, only the first is emitted and cached.
                    if (productDetails.isEmpty()) {
                        emitter.onError(Throwable("$responseCode: $debugMessage"))
                    } else {
                        emitter.onSuccess(productDetails[0])
                        PurchaseCache.getInstance().putProductDetail(productDetails[0])
                    }
                }
                else -> {
                    emitter.onError(Throwable("$responseCode: $debugMessage"))
                }
            }
        }
        val onProductDetailsResponseListener = ProductDetailsResponseListener { billingResult, productDetails ->
            onSkuDetailsResponse(billingResult, productDetails)
        }
        queryProductDetailsAsync(listOf(productId), productType, onProductDetailsResponseListener)
    }

    /**
     * Queries [ProductDetails] for the given product IDs and caches them.
     *
     * @param productIds List of product IDs to query
     * @param productType Product type (INAPP or SUBS)
     * @return [r0_2] with list of [ProductDetails].
     */
    fun queryProductDetailsList(
        productIds: List<String>,
        productType: String
    ): r0_2<List<ProductDetails>> = r0_2.S { emitter ->
        fun onProductDetailResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.b()
            val debugMessage = billingResult.a()
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.c()) {
                        emitter.onSuccess(productDetails)
                    }
                    // The cache is updated on every OK response, even when nothing is emitted
                    // because emitter.c() is true.
                    PurchaseCache.getInstance().putProductDetails(productDetails)
                }
                else -> {
                    if (!emitter.c()) {
                        emitter.onError(Throwable("$responseCode: $debugMessage"))
                    }
                }
            }
        }
        val onProductDetailsResponseListener = ProductDetailsResponseListener { billingResult, productDetails ->
            onProductDetailResponse(billingResult, productDetails)
        }
        queryProductDetailsAsync(productIds, productType, onProductDetailsResponseListener)
    }


    /**
     * Queries details of in-app products.
     */
    private fun querySubscriptionDetailsInApp(
        productIds: List<String>
    ): r0_2<List<ProductDetails>> = r0_2.S { emitter ->
        fun onInAppProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.b()
            val debugMessage = billingResult.a()
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.c()) {
                        emitter.onSuccess(productDetails)
                    }
                }
                // Handle failure conditions
                else -> if (!emitter.c()) {
                    emitter.onError(Throwable("$responseCode: $debugMessage"))
                }
            }
        }
        queryProductDetailsAsync(productIds, BillingClient.ProductType.INAPP) { billingResult, productDetails ->
            onInAppProductDetails(billingResult, productDetails)
        }
    }

    /**
     * Queries details of subscription products.
     */
    private fun querySubscriptionDetails(
        productIds: List<String>
    ): r0_2<List<ProductDetails>> = r0_2.S { emitter ->
        fun onSubsProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.b()
            val debugMessage = billingResult.a()
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.c()) {
                        emitter.onSuccess(productDetails)
                    }
                }
                else -> {
                    if (!emitter.c()) {
                        emitter.onError(Throwable("$responseCode: $debugMessage"))
                    }
                }
            }
        }
        queryProductDetailsAsync(productIds, BillingClient.ProductType.SUBS) { billingResult, productDetails ->
            onSubsProductDetails(billingResult, productDetails)
        }
    }

    /**
     * Asks the [BillingClient] for the [ProductDetails] of the given products.
     * The result is delivered to [onProductDetailsResponseListener].
     *
     * @param products List of product IDs to query
     * @param productType Product type (INAPP or SUBS)
     * @param onProductDetailsResponseListener Listener for product details response
     */
    private fun queryProductDetailsAsync(
        products: List<String>,
        productType: String,
        onProductDetailsResponseListener: ProductDetailsResponseListener
    ) {
        val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        for (productId in products) {
            val product = QueryProductDetailsParams.Product.a()
                .b(productId)
                .c(productType)
                .a()
            productList.add(product)
        }
        val params = QueryProductDetailsParams.a()
            .b(productList).a()
        // When billingClient is null, no query is made and the listener is never called, so the
        // callers' emitters never emit.
        billingClient?.j(params, onProductDetailsResponseListener)
    }

    /**
     * Queries in-app and subscription purchases, processes them and reports the result.
     */
    private fun queryPurchases() {
        zipPurchases()
            .d(object : u0_2<Pair<BillingResult, List<Purchase>>> {
                override fun a(d: db.f_2) {
                }

                override fun onSuccess(purchases: Pair<BillingResult, List<Purchase>>) {
                    val billingResult = purchases.first
                    val purchasesList = purchases.second
                    processPurchases(purchasesList, false)
                        .d(object : f_2 {
                            override fun a(d: db.f_2) {
                            }

                            // Success and failure of acknowledgement end the same way.
                            // queryEnabled and loaded become true, and purchaseResult carries the
                            // full queried list, including items that were not acknowledged.
                            override fun onComplete() {
                                retryEvent.call()
                                queryEnabled = true
                                purchaseResult.n(PurchaseResult(billingResult, purchasesList))
                                billingResultEvent.n(billingResult)
                                loaded = true
                            }

                            override fun onError(e: Throwable) {
                                retryEvent.call()
                                queryEnabled = true
                                purchaseResult.n(PurchaseResult(billingResult, purchasesList))
                                billingResultEvent.n(billingResult)
                                loaded = true
                            }
                        })
                }

                override fun onError(e: Throwable) {
                    // When the purchase query itself fails, an ERROR result is built here.
                    // purchaseResult is not published in this case.
                    val billingResultError = BillingResult.c()
                        .c(BillingClient.BillingResponseCode.ERROR).a()
                    retryEvent.call()
                    queryEnabled = true
                    billingResultEvent.n(billingResultError)
                    loaded = true
                }

            })
    }

    /**
     * Queries the purchases of the given product type.
     */
    private fun queryPurchasesByType(type: String): r0_2<Pair<BillingResult, List<Purchase>>> =
        r0_2.S { emitter ->
            billingClient?.apply {
                m(
                    QueryPurchasesParams.a()
                        .b(type).a()
                ) { billingResult, purchases ->
                    emitter.onSuccess(billingResult to purchases)
                }
            }
        }

    /**
     * Sorts the purchases by state, updates the cache and acknowledges the purchased ones.
     *
     * @return a [c_2] representing the result of the processing of the purchase list.
     */
    private fun processPurchases(
        purchasesList: List<Purchase>,
        isUserInitiated: Boolean
    ): c_2 {
        // A refresh that is not user initiated rebuilds the cache from scratch, so active and
        // pending entries are cleared first. A user-initiated update only adds to what is cached.
        if (!isUserInitiated){
            PurchaseCache.getInstance().clearActivePurchases()
            PurchaseCache.getInstance().clearPendingPurchases()
        }
        val nonConsumables = mutableListOf<Purchase>()
        val pendingPurchases = mutableListOf<Purchase>()
        for (purchase in purchasesList){
            when (purchase.g()) {
                Purchase.PurchaseState.PURCHASED -> {
                    nonConsumables.add(purchase)
                }
                Purchase.PurchaseState.PENDING -> {
                    pendingPurchases.add(purchase)
                    PurchaseCache.getInstance().addPendingPurchases(purchase)
                }
                else -> {
                    PurchaseCache.getInstance().addUnspecifiedPurchase(purchase)
                }
            }
        }

        // This publishes the cache as it stands before any acknowledgement. After a refresh, that
        // is the state just after clearing.
        cachedPurchases.n(PurchaseCache.getInstance().getActivePurchases())

        // Only PURCHASED items go on to acknowledgement. PENDING and other states are cached but
        // never acknowledged.
        return acknowledgeNonConsumables(nonConsumables, isUserInitiated)
    }

    private fun acknowledgeNonConsumables(
        nonConsumablePurchase: List<Purchase>,
        isUserInitiated: Boolean
    ): c_2 {
       val acknowledgedPurchase = mutableListOf<Purchase>()
        return i0_2
            .x0(nonConsumablePurchase.map { acknowledgePurchase(it)
                .r2()
                .h5(2L)
                .z4(i0_2.i2())
            })
            .c2 { acknowledgedPurchase.add(it) }
            .a2 { Log.d(TAG, "onError: ${it.message}") }
            .V1 {
                // This runs with whatever purchases were collected into acknowledgedPurchase,
                // which may be fewer than were sent for acknowledgement.
                acknowledgeAndUpdate(isUserInitiated, acknowledgedPurchase)
            }
            .r3()
    }

    private fun zipPurchases(): r0_2<Pair<BillingResult, List<Purchase>>> {
        return r0_2.F2(
            queryPurchasesByType(BillingClient.ProductType.INAPP),
            queryPurchasesByType(BillingClient.ProductType.SUBS)
        ) { inAppList, subscriptionList ->
            mergePurchases(inAppList, subscriptionList)
        }
    }

    private fun mergePurchases(
        inAppList: Pair<BillingResult, List<Purchase>>,
        subscriptionList: Pair<BillingResult, List<Purchase>>
    ): Pair<BillingResult, List<Purchase>> {
        // Both purchase lists are combined under the billing result of the subscription query
        val purchases = mutableListOf<Purchase>()
        purchases.addAll(inAppList.second)
        purchases.addAll(subscriptionList.second)
        // In-app purchases come first in the merged list. The in-app BillingResult is dropped, so
        // callers see only the subscription query's result code.
        return subscriptionList.first to purchases
    }

    /**
     * Acknowledge a purchase.
     *
     * @param purchase Purchase to acknowledge
     * @return [r0_2] indicating completion of the acknowledgment operation
     */
    private fun acknowledgePurchase(
        purchase: Purchase
    ): r0_2<Purchase> = r0_2.S { emitter ->
        fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            val responseCode = billingResult.b()
            val debugMessage = billingResult.a()
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    emitter.onSuccess(purchase)
                }
                else -> emitter.onError(Throwable("$responseCode: $debugMessage"))
            }
        }
        // When m() is true, the purchase is emitted at once and no request is sent.
        if (purchase.m()){
            emitter.onSuccess(purchase)
            return@S
        }
        val params = AcknowledgePurchaseParams
            .b()
            .b(purchase.i()).a()
        // With a null billingClient no request is sent, the callback never runs, and this single
        // never emits.
        billingClient?.a(params) {
            onAcknowledgePurchaseResponse(it)
        }
    }

    private fun acknowledgeAndUpdate(isUserInitiated: Boolean, acknowledgedPurchase: List<Purchase>){
        if (!isUserInitiated) {
            // A refresh replaces the cached purchases with the acknowledged ones. The LiveData is
            // updated only when the set differs from the current value, ignoring order.
            PurchaseCache.getInstance().replacePurchases(acknowledgedPurchase)
            if (!purchaseListsEqual(activePurchases.f(), acknowledgedPurchase)) {
                activePurchases.n(acknowledgedPurchase)
                purchaseEvents.n(acknowledgedPurchase)
            }
        } else {
            // A user-initiated purchase is added to the cache, and observers receive the whole
            // cached list, not just the new items.
            PurchaseCache.getInstance().addPurchases(acknowledgedPurchase)
            if (!purchaseListsEqual(activePurchases.f(), acknowledgedPurchase)) {
                activePurchases.n(PurchaseCache.getInstance().getPurchases())
                purchaseEvents.n(PurchaseCache.getInstance().getPurchases())
            }
        }
    }


    /**
     * Starts the connection again if the billing client is not ready.
     */
    private fun retryConnection() {
        // A retry that finds f() true does nothing. Otherwise q(this) registers this object again,
        // so the result arrives back in onBillingSetupFinished.
        if (billingClient?.f() != true) {
            billingClient?.q(this)
        }
    }
    
    private fun scheduleRetry() {
        mainHandler.postDelayed({
            retryConnection()
        }, retryDelayMs)
        // The delay doubles every time a retry is scheduled, capped at 900,000 ms. Starting from
        // 1,000 ms the waits run 1 s, 2 s, 4 s and on up to 512 s, then min(1,024,000, 900,000)
        // keeps every later wait at 15 minutes.
        retryDelayMs = min(retryDelayMs * 2, MAX_RETRY_DELAY_MS)
    }

    override fun a(owner: LifecycleOwner) {
    }

    override fun b(owner: LifecycleOwner) {
        startConnection()
    }

    override fun c(owner: LifecycleOwner) {
    }

    override fun d(owner: LifecycleOwner) {
    }

    override fun e(owner: LifecycleOwner) {
        disposables.j()
        // The client is ended only when f() is true.
        if (billingClient?.f() == true) {
            billingClient?.c()
        }
    }

    override fun f(owner: LifecycleOwner) {
    }


    /**
     * Launches the billing flow for the given [BillingFlowParams] from an [Activity].
     *
     * @param activity Activity instance for launching billing flow
     * @param params Billing flow parameters
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val client = billingClient ?: return
        if (!client.f()) {
                Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
            }
        client.g(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
            when (purchases) {
                null -> {
                    // An OK result with a null list is reported as is, and nothing is processed.
                    Log.i(TAG, "onPurchasesUpdated: null purchase list, thread: ${Thread.currentThread()}")
                    purchaseResult.n(PurchaseResult(billingResult, null))
                }
                // If purchase list is not null, process those purchases.
                else -> processPurchases(purchases, true)
                    .d(object : f_2 {
                        override fun a(d: db.f_2) {
                        }
                        override fun onComplete() {
                            // Observers get the list that arrived here, whatever acknowledgement
                            // did to it.
                            purchaseResult.n(PurchaseResult(billingResult, purchases))
                        }

                        override fun onError(e: Throwable) {
                            purchaseResult.n(PurchaseResult(billingResult, purchases))
                        }
                    })

            }
        } else {
            // A non-OK result is passed through without touching the cache. The list may be null.
            purchaseResult.n(PurchaseResult(billingResult, purchases))
        }
    }

    /**
     * Whether both purchase lists hold the same purchases, ignoring their order.
     *
     * @param old
     * @param new
     * @return
     */
    private fun purchaseListsEqual(old: List<Purchase>?, new: List<Purchase>?): Boolean = when {
        // Two null lists count as equal, and a null list never equals a non-null one.
        old == null && new == null -> true
        old == null -> false
        new == null -> false
        else -> {
            // Both lists are sorted by c() before comparing, so order does not matter, but
            // duplicates do.
            old.sortedBy { it.c() }.let { oldPurchases ->
                new.sortedBy { it.c() }.let { newPurchases ->
                    oldPurchases == newPurchases
                }
            }
        }
    }

    /**
     * Check if pending purchases are supported.
     *
     * @return always true
     */
    fun isPendingPurchasesSupported(): Boolean {
        // This returns true regardless of the client's state.
        return true
    }

    /**
     * Consumes every purchase in [activePurchases].
     *
     * @return a [c_2] that completes once all consume requests have been sent.
     */
    fun consumeAllPurchases(): c_2 = c_2.F { emitter ->
        activePurchases.f()?.forEach { purchase ->
            // Called after the consumption is handled
            val consumeResponseListener = ConsumeResponseListener { _, _ ->}
            val params = ConsumeParams.b()
                .b(purchase.i())
                .a()
            billingClient?.b(params, consumeResponseListener)
        }
        // This completes as soon as the consume requests are sent, without waiting for their
        // results, which the listener discards. A null or empty activePurchases completes at once.
        emitter.onComplete()
    }
}

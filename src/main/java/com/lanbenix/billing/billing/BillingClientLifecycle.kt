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
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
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
    val disconnectEvent = SingleLiveEvent<Void?>()
    val purchasesQueriedEvent = SingleLiveEvent<Void?>()

    // Internal state
    var queryEnabled: Boolean = true
        private set
    var billingResponseCode: Int = -1
        private set
    /**
     * This is set true at the end of every setup or query path, whether it succeeded or failed.
     */
    var loaded: Boolean = false
    val disposables = CompositeDisposable()

    // Product details by product ID, filled by queryAllProducts
    val productDetailsMap = MutableLiveData<Map<String, ProductDetails>>()

    // BilingClient and retry state
    private var billingClient: BillingClient? = null
    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    /**
     * Creates a BillingClient and schedules the connection to the billing service.
     */
    fun startConnection() {
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // No connection is made here directly. The first attempt runs after the current
        // retryDelayMs (1 s on a fresh instance), and the delay for the next attempt is doubled
        // already.
        scheduleRetry()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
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
            billingResultEvent.postValue(billingResult)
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
    ): Completable = Completable.create { emitter ->
        val productDetailsList = mutableListOf<ProductDetails>()
        // The two queries run concurrently, and their lists arrive in either order. Each is
        // appended to productDetailsList as it arrives.
        Observable.mergeDelayError(
            queryInAppProductDetails(oneTimeProducts).toObservable(),
            querySubscriptionDetails(subscriptionProducts).toObservable()
        ).doOnSubscribe{
            // The subscription is kept in disposables, which onDestroy(owner) handles through
            // disposables.dispose().
            disposables.add(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(object : Observer<List<ProductDetails>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(productDetails: List<ProductDetails>) {
                    productDetailsList.addAll(productDetails)
                }

                // On error, the details received so far are still published and cached before the
                // error is passed on.
                override fun onError(e: Throwable) {
                    val map = HashMap<String, ProductDetails>()
                    for (productDetail in productDetailsList) {
                        // Entries are keyed by productId. A later entry with the same key replaces the
                        // earlier one.
                        map[productDetail.productId] = productDetail
                    }
                    productDetailsMap.postValue(map)
                    PurchaseCache.instance.putProductDetails(productDetailsList)
                    emitter.onError(e)
                }

                override fun onComplete() {
                    val map = HashMap<String, ProductDetails>()
                    for (productDetail in productDetailsList) {
                        map[productDetail.productId] = productDetail
                    }
                    productDetailsMap.postValue(map)
                    PurchaseCache.instance.putProductDetails(productDetailsList)
                    emitter.onComplete()
                }
            })
    }

    /**
     * Query product details (our inventory)
     *
     * @param productId Product ID to query
     * @param productType Product type (INAPP or SUBS)
     * @return [Single] with [ProductDetails] for the specified product ID
     */
    fun queryProductDetails(
        productId: String,
        productType: String
    ): Single<ProductDetails> = Single.create { emitter ->
        fun onSkuDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK response with no details is reported as an error. When there are
                    // several, only the first is emitted and cached.
                    if (productDetails.isEmpty()) {
                        emitter.onError(Throwable("$responseCode: $debugMessage"))
                    } else {
                        emitter.onSuccess(productDetails[0])
                        PurchaseCache.instance.putProductDetail(productDetails[0])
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
     * @return [Single] with list of [ProductDetails].
     */
    fun queryProductDetailsList(
        productIds: List<String>,
        productType: String
    ): Single<List<ProductDetails>> = Single.create { emitter ->
        fun onProductDetailResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetails)
                    }
                    // The cache is updated on every OK response, even when nothing is emitted
                    // because emitter.isDisposed is true.
                    PurchaseCache.instance.putProductDetails(productDetails)
                }
                else -> {
                    if (!emitter.isDisposed) {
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
    private fun queryInAppProductDetails(
        productIds: List<String>
    ): Single<List<ProductDetails>> = Single.create { emitter ->
        fun onInAppProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetails)
                    }
                }
                // Handle failure conditions
                else -> if (!emitter.isDisposed) {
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
    ): Single<List<ProductDetails>> = Single.create { emitter ->
        fun onSubsProductDetails(billingResult: BillingResult, productDetails: List<ProductDetails>) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetails)
                    }
                }
                else -> {
                    if (!emitter.isDisposed) {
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
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            productList.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList).build()
        // When billingClient is null, no query is made and the listener is never called, so the
        // callers' emitters never emit.
        billingClient?.queryProductDetailsAsync(params, onProductDetailsResponseListener)
    }

    /**
     * Queries in-app and subscription purchases, processes them and reports the result.
     */
    fun queryPurchases() {
        zipPurchases()
            .subscribe(object : SingleObserver<Pair<BillingResult, List<Purchase>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(purchases: Pair<BillingResult, List<Purchase>>) {
                    val billingResult = purchases.first
                    val purchasesList = purchases.second
                    processPurchases(purchasesList, false)
                        .subscribe(object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {
                            }

                            // Success and failure of acknowledgement end the same way.
                            // queryEnabled and loaded become true, and purchaseResult carries the
                            // full queried list, including items that were not acknowledged.
                            override fun onComplete() {
                                purchasesQueriedEvent.call()
                                queryEnabled = true
                                purchaseResult.postValue(PurchaseResult(billingResult, purchasesList))
                                billingResultEvent.postValue(billingResult)
                                loaded = true
                            }

                            override fun onError(e: Throwable) {
                                purchasesQueriedEvent.call()
                                queryEnabled = true
                                purchaseResult.postValue(PurchaseResult(billingResult, purchasesList))
                                billingResultEvent.postValue(billingResult)
                                loaded = true
                            }
                        })
                }

                override fun onError(e: Throwable) {
                    // When the purchase query itself fails, an ERROR result is built here.
                    // purchaseResult is not published in this case.
                    val billingResultError = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ERROR).build()
                    purchasesQueriedEvent.call()
                    queryEnabled = true
                    billingResultEvent.postValue(billingResultError)
                    loaded = true
                }

            })
    }

    /**
     * Queries the purchases of the given product type.
     */
    private fun queryPurchasesByType(type: String): Single<Pair<BillingResult, List<Purchase>>> =
        Single.create { emitter ->
            billingClient?.apply {
                queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(type).build()
                ) { billingResult, purchases ->
                    emitter.onSuccess(billingResult to purchases)
                }
            }
        }

    /**
     * Sorts the purchases by state, updates the cache and acknowledges the purchased ones.
     *
     * @return a [Completable] representing the result of the processing of the purchase list.
     */
    private fun processPurchases(
        purchasesList: List<Purchase>,
        isUserInitiated: Boolean
    ): Completable {
        // A refresh that is not user initiated rebuilds the cache from scratch, so active and
        // pending entries are cleared first. A user-initiated update only adds to what is cached.
        if (!isUserInitiated){
            PurchaseCache.instance.clearActivePurchases()
            PurchaseCache.instance.clearPendingPurchases()
        }
        val nonConsumables = mutableListOf<Purchase>()
        val pendingPurchases = mutableListOf<Purchase>()
        for (purchase in purchasesList){
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED -> {
                    nonConsumables.add(purchase)
                    PurchaseCache.instance.addActivePurchase(purchase)
                }
                Purchase.PurchaseState.PENDING -> {
                    pendingPurchases.add(purchase)
                    PurchaseCache.instance.addPendingPurchases(purchase)
                }
                else -> {
                    PurchaseCache.instance.addUnspecifiedPurchase(purchase)
                }
            }
        }

        // This publishes the cache as it stands before any acknowledgement. After a refresh, that
        // is the state just after clearing.
        cachedPurchases.postValue(PurchaseCache.instance.activePurchases)

        // Only PURCHASED items go on to acknowledgement. PENDING and other states are cached but
        // never acknowledged.
        return acknowledgeNonConsumables(nonConsumables, isUserInitiated)
    }

    private fun acknowledgeNonConsumables(
        nonConsumablePurchase: List<Purchase>,
        isUserInitiated: Boolean
    ): Completable {
       val acknowledgedPurchase = mutableListOf<Purchase>()
        return Observable
            .concat(nonConsumablePurchase.map { acknowledgePurchase(it)
                .toObservable()
                .retry(2L)
                .onErrorResumeWith(Observable.empty())
            })
            .doOnNext { acknowledgedPurchase.add(it) }
            .doOnError { Log.d(TAG, "onError: ${it.message}") }
            .doOnComplete {
                // This runs with whatever purchases were collected into acknowledgedPurchase,
                // which may be fewer than were sent for acknowledgement.
                acknowledgeAndUpdate(isUserInitiated, acknowledgedPurchase)
            }
            .ignoreElements()
    }

    private fun zipPurchases(): Single<Pair<BillingResult, List<Purchase>>> {
        return Single.zip(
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
     * @return [Single] indicating completion of the acknowledgment operation
     */
    private fun acknowledgePurchase(
        purchase: Purchase
    ): Single<Purchase> = Single.create { emitter ->
        fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    emitter.onSuccess(purchase)
                }
                else -> emitter.onError(Throwable("$responseCode: $debugMessage"))
            }
        }
        // When isAcknowledged is true, the purchase is emitted at once and no request is sent.
        if (purchase.isAcknowledged){
            emitter.onSuccess(purchase)
            return@create
        }
        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken).build()
        // With a null billingClient no request is sent, the callback never runs, and this single
        // never emits.
        billingClient?.acknowledgePurchase(params) {
            onAcknowledgePurchaseResponse(it)
        }
    }

    private fun acknowledgeAndUpdate(isUserInitiated: Boolean, acknowledgedPurchase: List<Purchase>){
        if (!isUserInitiated) {
            // A refresh replaces the cached purchases with the acknowledged ones. The LiveData is
            // updated only when the set differs from the current value, ignoring order.
            PurchaseCache.instance.replacePurchases(acknowledgedPurchase)
            if (!purchaseListsEqual(activePurchases.value, acknowledgedPurchase)) {
                activePurchases.postValue(acknowledgedPurchase)
                purchaseEvents.postValue(acknowledgedPurchase)
            }
        } else {
            // A user-initiated purchase is added to the cache, and observers receive the whole
            // cached list, not just the new items.
            PurchaseCache.instance.addPurchases(acknowledgedPurchase)
            if (!purchaseListsEqual(activePurchases.value, acknowledgedPurchase)) {
                activePurchases.postValue(PurchaseCache.instance.purchases)
                purchaseEvents.postValue(PurchaseCache.instance.purchases)
            }
        }
    }


    /**
     * Starts the connection again if the billing client is not ready.
     */
    private fun retryConnection() {
        // A retry that finds isReady true does nothing. Otherwise startConnection(this) registers
        // this object again, so the result arrives back in onBillingSetupFinished.
        if (billingClient?.isReady != true) {
            billingClient?.startConnection(this)
        }
    }
    
    /** Connects again at once if the client is not ready. */
    fun reconnect() {
        retryConnection()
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

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        startConnection()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        // The client is ended only when isReady is true.
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }


    /**
     * Launches the billing flow for the given [BillingFlowParams] from an [Activity].
     *
     * @param activity Activity instance for launching billing flow
     * @param params Billing flow parameters
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val client = billingClient ?: return
        if (!client.isReady) {
                Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
            }
        client.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            when (purchases) {
                null -> {
                    // An OK result with a null list is reported as is, and nothing is processed.
                    Log.i(TAG, "onPurchasesUpdated: null purchase list, thread: ${Thread.currentThread()}")
                    purchaseResult.postValue(PurchaseResult(billingResult, null))
                }
                // If purchase list is not null, process those purchases.
                else -> processPurchases(purchases, true)
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {
                        }
                        override fun onComplete() {
                            // Observers get the list that arrived here, whatever acknowledgement
                            // did to it.
                            purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                        }

                        override fun onError(e: Throwable) {
                            purchaseResult.postValue(PurchaseResult(billingResult, purchases))
                        }
                    })

            }
        } else {
            // A non-OK result is passed through without touching the cache. The list may be null.
            purchaseResult.postValue(PurchaseResult(billingResult, purchases))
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
            // Both lists are sorted by orderId before comparing, so order does not matter, but
            // duplicates do.
            old.sortedBy { it.orderId }.let { oldPurchases ->
                new.sortedBy { it.orderId }.let { newPurchases ->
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
     * @return a [Completable] that completes once all consume requests have been sent.
     */
    fun consumeAllPurchases(): Completable = Completable.create { emitter ->
        activePurchases.value?.forEach { purchase ->
            // Called after the consumption is handled
            val consumeResponseListener = ConsumeResponseListener { _, _ ->}
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient?.consumeAsync(params, consumeResponseListener)
        }
        // This completes as soon as the consume requests are sent, without waiting for their
        // results, which the listener discards. A null or empty activePurchases completes at once.
        emitter.onComplete()
    }
}

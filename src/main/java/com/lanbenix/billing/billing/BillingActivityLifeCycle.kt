/*
 * Wraps a BillingClientLifecycle so that one activity can use it through the activity's lifecycle.
 * onCreate builds the client, registers it on the same owner, copies its LiveData references and
 * observes its event streams. A successful setup event loads all products and then asks the
 * listener to query purchases; a failed one reports a billing error. A purchase launch stores a
 * single-use callback that the next purchase result consumes. Almost every public member reads
 * billingClientLifecycle, so onCreate must run before any of them.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import billing.BillingHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * The activity is used only as the host for launching the billing flow, and the application is
 * used only to construct the client.
 */
class BillingActivityLifeCycle(
    private val activity: Activity,
    private val application: Application,
) : DefaultLifecycleObserver {
    /**
     * Set in onCreate and used as the owner for every event observation, so those observers stop
     * when this owner is destroyed.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * These three stay null until bindBillingClient copies the client's LiveData references into
     * them.
     */
    var productDetailsLiveData: MutableLiveData<Map<String, ProductDetails>>? = null

    var activePurchasesLiveData: MutableLiveData<List<Purchase>>? = null

    var cachedPurchasesLiveData: LiveData<List<Purchase>>? = null

    interface PurchaseCallback {
        fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?)

        fun onPurchaseDismissed()
    }

    /**
     * Throws until the client reports loaded, then returns true only when the stored setup
     * response code equals OK.
     */
    fun isIabServiceAvailable(): Boolean {
        if (!billingClientLifecycle.loaded) {
            throw RuntimeException("Cannot call isIabServiceAvailable while Billing Client Initializer not finish!")
        }
        return billingClientLifecycle.billingResponseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * This is assigned only in bindBillingClient, reached through onCreate. Any member that reads it
     * before then throws.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Single-use: each launchPurchaseFlow replaces it, and deliverPurchaseResult clears it after
     * the first result it delivers.
     */
    private var purchaseCallback: PurchaseCallback? = null

    /**
     * In-app products need no offer token, while subscriptions need the token from
     * getLeastPricedOfferToken.
     */
    private fun buildInAppParams(productDetails: ProductDetails): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        )
    }

    private fun buildSubscriptionParams(productDetails: ProductDetails, offerToken: String): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        )
    }

    /**
     * Adding the client as an observer of the same owner makes it receive this owner's lifecycle
     * events itself.
     */
    private fun bindBillingClient(owner: LifecycleOwner) {
        billingClientLifecycle = BillingClientLifecycle(application)
        owner.lifecycle.addObserver(billingClientLifecycle)
        activePurchasesLiveData = billingClientLifecycle.activePurchases
        cachedPurchasesLiveData = billingClientLifecycle.cachedPurchases
        productDetailsLiveData = billingClientLifecycle.productDetailsMap
    }

    fun consumeAllPurchases(): Completable {
        return billingClientLifecycle.consumeAllPurchases()
    }

    /**
     * purchaseEvents can deliver null, and a null becomes an empty list before it reaches the
     * listener.
     */
    private fun observeBillingEvents() {
        billingClientLifecycle.purchaseResult.observe(lifecycleOwner) { purchaseUpdateResponse ->
            deliverPurchaseResult(purchaseUpdateResponse.billingResult, purchaseUpdateResponse.purchases)
        }
        billingClientLifecycle.purchaseEvents.observe(lifecycleOwner) { purchases ->
            listener?.onPurchasesUpdated(purchases ?: mutableListOf())
        }
        billingClientLifecycle.billingResultEvent.observe(lifecycleOwner) { result ->
            onBillingSetupResult(result.responseCode, result.debugMessage)
        }
        billingClientLifecycle.purchasesQueriedEvent.observe(lifecycleOwner) {
            listener?.onPurchasesQueried()
        }
        billingClientLifecycle.disconnectEvent.observe(lifecycleOwner) {
            listener?.onBillingDisconnected()
        }
    }

    /**
     * The subscription's disposable goes into the client's disposables. Work runs on the io
     * scheduler and the result arrives on the main thread.
     */
    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails> {
        return billingClientLifecycle
            .queryProductDetails(productId, productType)
            .doOnSubscribe { disposable -> billingClientLifecycle.disposables.add(disposable) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryProductDetailsList(productIds: List<String>, productType: String): Single<List<ProductDetails>> {
        return billingClientLifecycle
            .queryProductDetailsList(productIds, productType)
            .doOnSubscribe { disposable -> billingClientLifecycle.disposables.add(disposable) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun deliverPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
        purchaseCallback?.onPurchaseResult(result, purchases)
        purchaseCallback = null
    }

    /**
     * Any product type other than "inapp" is treated as a subscription. When
     * subscriptionOfferDetails is null no flow is launched, but the callback stays stored until a
     * later purchase result arrives.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails, callback: PurchaseCallback?) {
        purchaseCallback = callback
        val billingParams =
            if (productDetails.productType == "inapp") {
                buildInAppParams(productDetails)
            } else {
                val offerToken = productDetails.subscriptionOfferDetails?.let { getLeastPricedOfferToken(it) }
                offerToken?.let { buildSubscriptionParams(productDetails, it) }
            }
        billingParams?.let {
            billingClientLifecycle.launchBillingFlow(activity, it.build())
        }
    }

    var listener: BillingHandler? = null

    /**
     * On OK the product queries use the listener's ids, or empty lists when there is no listener.
     * A query failure reports the setup's own responseCode and message, not the details of the
     * thrown error. The returned Disposable is not kept.
     */
    private fun onBillingSetupResult(responseCode: Int, message: String) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            billingClientLifecycle.queryAllProducts(listener?.productIds ?: arrayListOf(), listener?.subscriptionIds ?: arrayListOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {
                        listener?.queryPurchases()
                    }
                    override fun onError(e: Throwable) {
                        listener?.onBillingError(responseCode, message)
                    }
                })
        } else {
            listener?.onBillingError(responseCode, message)
        }
    }

    /**
     * Reports only whether the client supports pending purchases.
     */
    fun isClientReady(): Boolean = billingClientLifecycle.isPendingPurchasesSupported()

    /**
     * Picks the lowest positive price across all phases of all offers, and free phases at 0 are
     * skipped. For example, phases of 0, 4990000 and 2990000 micros give the formatted price of
     * the 2990000 phase. Returns "Unavailable" when there are no offers or no positive price.
     */
    fun getFormattedPrice(productDetails: ProductDetails): String {
        var formattedPrice: String? = null
        var lowestPrice = Long.MAX_VALUE
        productDetails.subscriptionOfferDetails?.let { offerDetails ->
            if (offerDetails.isNotEmpty()) {
                offerDetails.forEach { offer ->
                    offer.pricingPhases.pricingPhaseList.forEach { phase ->
                        if (phase.priceAmountMicros in 1 until lowestPrice) {
                            lowestPrice = phase.priceAmountMicros
                            formattedPrice = phase.formattedPrice
                        }
                    }
                }
            }
        }
        return formattedPrice ?: "Unavailable"
    }

    /**
     * Returns the billing period of the first free phase found, searching offers in order. Returns
     * "" for non-subscriptions or when no phase has a zero price.
     */
    fun getBillingPeriod(productDetails: ProductDetails): String {
        if (productDetails.productType == "subs") {
            val offerDetails = productDetails.subscriptionOfferDetails
            if (offerDetails != null && offerDetails.isNotEmpty()) {
                offerDetails.forEach { offer ->
                    offer.pricingPhases.pricingPhaseList.forEach { phase ->
                        if (phase.priceAmountMicros == 0L) {
                            return phase.billingPeriod
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * The strict comparison lets a zero-priced phase win, and on equal prices the earlier offer
     * wins. For offer A with phases of 0 and 5000000 micros and offer B with one phase of 3000000,
     * the result is A's token. An empty list returns "".
     */
    private fun getLeastPricedOfferToken(offerDetails: List<ProductDetails.SubscriptionOfferDetails>): String {
        var offerToken = ""
        var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
        var lowestPrice = Long.MAX_VALUE
        if (offerDetails.isNotEmpty()) {
            offerDetails.forEach { offer ->
                offer.pricingPhases.pricingPhaseList.forEach { phase ->
                    if (phase.priceAmountMicros < lowestPrice) {
                        lowestPrice = phase.priceAmountMicros
                        leastPricedOffer = offer
                        offerToken = leastPricedOffer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * Keeps the offers whose tags include keyWord exactly, in their original order.
     */
    private fun filterOffersByTag(offers: List<ProductDetails.SubscriptionOfferDetails>, keyWord: String): List<ProductDetails.SubscriptionOfferDetails> {
        val freeTrialOffers = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
        offers.forEach { subscriptionOfferDetails ->
            if (subscriptionOfferDetails.offerTags.any { it == keyWord }) {
                freeTrialOffers.add(subscriptionOfferDetails)
            }
        }
        return freeTrialOffers
    }

    /**
     * Purchases are re-queried on resume only when querying is enabled and the client has finished
     * loading.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (billingClientLifecycle.queryEnabled) {
            if (billingClientLifecycle.loaded) {
                billingClientLifecycle.queryPurchases()
            }
        }
    }

    /**
     * lifecycleOwner must be set and the client bound before observeBillingEvents runs, because
     * that method reads both.
     */
    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = owner
        bindBillingClient(owner)
        observeBillingEvents()
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClientLifecycle.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    /**
     * Asks the client to reconnect. The outcome arrives through the observed setup and disconnect
     * events.
     */
    fun refresh() {
        billingClientLifecycle.reconnect()
    }
}

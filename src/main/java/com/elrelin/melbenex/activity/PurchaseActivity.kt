/*
 * Shows a subscription offer for the "pro_weekly" product, or a congratulation screen when the
 * subscription is already active. onCreate sets loadingState to true, starts billing through
 * initBilling and wires the buttons. The queryPurchases override then clears loading and chooses
 * between the congratulation layout and the offer, filling in the price from the product details
 * map. loadingState is shared state: observeLoading turns it into progress-bar and purchase-button
 * visibility, and both queryPurchases and onBillingError set it back to false.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.billing.PurchaseCache
import app.billing.SingleLiveEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import app.databinding.ActivityPurchaseBinding
import purchase.PurchaseState

class PurchaseActivity : BaseBillingActivity() {
    /**
     * Set to true in onCreate and to false by queryPurchases or onBillingError, so the spinner
     * lasts until billing answers either way.
     */
    private val loadingState = SingleLiveEvent<Boolean>()
    private lateinit var binding: ActivityPurchaseBinding

    override fun getContentView(): View {
        // Window features must be requested before any content is added, which is why this runs
        // here, before the binding is inflated and returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * When the intro opens this screen with first_from_intro true, btnLimited appears and btnClose
     * becomes INVISIBLE so it keeps its layout space; missing extras count as false.
     */
    private fun setupTrialButtons() {
        val first = intent.extras?.getBoolean("first_from_intro") ?: false
        binding.btnLimited.visibility = if (first) View.VISIBLE else View.GONE
        binding.btnClose.visibility = if (first) View.INVISIBLE else View.VISIBLE
    }

    override fun queryPurchases() {
        loadingState.setValue(false)
        // Subscribers see the congratulation screen, everyone else the offer
        val purchased = isRestoreEnabled()
        binding.congratsLayout.visibility = if (purchased) View.VISIBLE else View.GONE
        binding.subLayout.visibility = if (purchased) View.GONE else View.VISIBLE

        if (!purchased) {
            // If the map has no "pro_weekly" entry, the offer falls back to showSubscribeOnly
            // instead of showing a price.
            getProductDetailsMap().observe(this) { map ->
                map["pro_weekly"]?.let { prm ->
                    showPrice(getPriceText(prm), getFreeTrialDays(prm))
                } ?: run {
                    showSubscribeOnly()
                }
            }
        }
    }

    /**
     * Without product details nothing can be bought, so the buy button is removed and the close
     * button is always reachable.
     */
    private fun showSubscribeOnly() {
        binding.btnPurchase.visibility = View.GONE
        binding.btnClose.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        binding.apply {
            btnClose.setOnClickListener { onBackPressed() }
            btnLimited.setOnClickListener { onBackPressed() }

            btnPurchase.setOnClickListener {
                // If the cache has no detail for "pro_weekly", startPurchase receives null and the
                // tap does nothing.
                startPurchase(PurchaseCache.instance.getProductDetail("pro_weekly"))
            }

            homeButton.setOnClickListener {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun startPurchase(productDetails: ProductDetails?) {
        productDetails?.let {
            launchPurchaseFlow(it, object : BillingActivityLifeCycle.PurchaseCallback {
                override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                    // Only acts when the restore check reports true after the flow; otherwise the
                    // result, including failures and cancellations, leaves the screen unchanged.
                    // On success it persists the purchased flag, disables ads and returns
                    // RESULT_OK to the caller.
                    if (isRestoreEnabled()) {
                        PurchaseState.setPurchased(this@PurchaseActivity, true)
                        AdUnitIds.adsDisabled = true

                        setResult(RESULT_OK)

                        binding.apply {
                            congratsLayout.visibility = View.VISIBLE
                            subLayout.visibility = View.GONE
                        }
                    }
                }

                override fun onPurchaseDismissed() = Unit
            })
        }
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.apply {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when loading ends.
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                btnPurchase.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * An OutOfMemoryError while decoding the drawable is only printed, so the screen still opens
     * without the image.
     */
    private fun loadCongratsImage() = try {
        Glide.with(this)
            .load(ContextCompat.getDrawable(this, R.drawable.ic_congratulation))
            .into(binding.congratsImage)
    } catch (error: OutOfMemoryError) {
        error.printStackTrace()
    }

    override fun onBillingError(
        responseCode: Int,
        message: String,
    ) {
        super.onBillingError(responseCode, message)
        // Clears loading before the dialog so the spinner does not stay behind it.
        loadingState.setValue(false)

        showPurchaseErrorDialog()
    }

    private fun showPurchaseErrorDialog() {
        // The dialog cannot be cancelled, so OK is the only way out, and it finishes the activity.
        AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            .apply {
                setCancelable(false)
                setTitle(R.string.purchase_error)
                setMessage(R.string.purchase_error_note)
                setPositiveButton(android.R.string.ok) { _, _ ->
                    finish()
                }
                create().show()
            }
    }

    private fun showPrice(productPrice: String, daysTrial: Int) {
        // With 3 trial days, purchase_price_trial is formatted with the price and 3, the button
        // reads start_free_trial and shakes; with 0 days, only the price is shown.
        if (daysTrial > 0) {
            binding.priceText.text = String.format(getString(R.string.purchase_price_trial), productPrice, daysTrial)
            binding.btnPurchase.text = getString(R.string.start_free_trial)
            binding.btnPurchase.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
        } else {
            binding.priceText.text = String.format(getString(R.string.purchase_price), productPrice)
            binding.btnPurchase.text = getString(R.string.subscribe)
        }
    }

    override fun onBackPressed() {
        // Back first goes through a full-screen ad; the activity finishes in the ad's callback.
        AdsManager.getInstance().showFullScreenAd(this) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingState.setValue(true)
        loadCongratsImage()
        initBilling()
        setupClickListeners()
        observeLoading()
        setupTrialButtons()
    }
}

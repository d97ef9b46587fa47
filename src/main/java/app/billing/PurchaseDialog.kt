/*
 * Builds and shows an AlertDialog that reports the outcome of a billing call through a custom
 * layout with a title bar, a message and two buttons. Factory.create inflates and binds the views.
 * applyResult maps the BillingResult response code to title and message strings, a title
 * background and a result code; for OK it also uses the purchase state, and for ITEM_ALREADY_OWNED
 * the shared PurchaseCache. show then creates and displays the dialog, and it must run before any
 * button click, because the dialog field used by the click handlers is assigned only there.
 */
package app.billing

import android.content.Context
import android.content.DialogInterface
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * The constructor is private, so every instance comes from Factory.create, which binds the view
 * fields before any other method can reach them.
 */
class PurchaseDialog private constructor(context: Context) {

    // Builder for the dialog
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    /**
     * Assigned only in show(); the close and action click handlers dismiss through it, which works
     * because the buttons can be clicked only after show() has displayed the dialog.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Stays null until inflateViews creates it; the null check there keeps it from being inflated
     * twice.
     */
    private var rootView: View? = null
    private lateinit var titleView: TextView
    private lateinit var contentLayout: LinearLayout
    private lateinit var messageView: TextView
    private lateinit var titleLayout: LinearLayout
    private lateinit var actionButton: Button
    private lateinit var closeButton: Button

    // Dialog state and its defaults
    private var resultCode = 0
    /**
     * These values carry over between applyResult calls: a response code that falls into the empty
     * else branch, or a branch that does not set actionText, keeps what the previous call or the
     * default left.
     */
    private var titleText: Int = R.string.dialog_title_default
    private var actionText: Int = R.string.dialog_text_default
    private var messageText: Int = R.string.dialog_text_default
    private var titleBackground: Int = R.drawable.bg_title_default

    // Result codes passed to the result listener
    class Style {
        /**
         * applyResult stores one of these in resultCode; styleSuccess (0) also hides the action
         * button, and any other value shows it.
         */
        companion object {
            const val styleSuccess = 0
            const val styleWarning = 1
            const val styleError = 2
            const val styleNeutral = 3
        }
    }

    // Event callback that is triggered when user dismisses the dialog
    interface DismissListener {
        fun onDismiss()
    }

    // Event callback that handles dialogs requiring a callback
    interface ResultListener {
        // Handler for the result, includes a result code that can be used to identify the
        // source of the result if multiple dialogs may trigger the same callback
        fun onResult(resultCode: Int)
    }

    // Create a new instance with inflated views
    companion object Factory {
        /**
         * Inflation happens inside apply, so the returned object already has all lateinit views
         * bound and applyResult can be called on it straight away.
         */
        fun create(context: Context): PurchaseDialog {
            return PurchaseDialog(context).apply {
                inflateViews()
            }
        }
    }

    // Listeners
    var resultListener: ResultListener? = null
        /**
         * Both listeners can only be replaced through the fluent setters below, which return this
         * for chaining.
         */
        private set
    var dismissListener: DismissListener? = null
        private set

    // Configure dialog for display of a purchase result
    fun applyResult(
        billingResult: BillingResult,
        purchase: Purchase?,
        productDetails: ProductDetails): PurchaseDialog {

        // Map the billing response code to the dialog texts and result code
        when (billingResult.responseCode) {
            // Code 3 is not styleSuccess, so this branch shows the action button labelled
            // billing_error_action; SERVICE_DISCONNECTED (code 1) and SERVICE_UNAVAILABLE (code 3)
            // do the same.
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                resultCode = Style.styleNeutral
                titleText = R.string.billing_service_timeout_title
                messageText = R.string.billing_service_timeout_message
                actionText = R.string.billing_error_action
                titleBackground = R.drawable.bg_title_default
            }

            // In this and the other styleSuccess branches the action button ends up hidden, so
            // actionText is left as it was.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_feature_not_supported_title
                messageText = R.string.billing_feature_not_supported_message
                titleBackground = R.drawable.bg_title_default
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                resultCode = Style.styleWarning
                titleText = R.string.billing_service_disconnected_title
                messageText = R.string.billing_service_disconnected_message
                actionText = R.string.billing_error_action
                titleBackground = R.drawable.bg_title_default
            }

            // For a successful call the text depends on the purchase: a null purchase gets the
            // generic error strings, and otherwise purchaseState chooses the unspecified, pending
            // or remaining-state texts.
            BillingClient.BillingResponseCode.OK -> {
                if (purchase == null) {
                    resultCode = Style.styleSuccess
                    titleText = R.string.billing_error_title
                    messageText = R.string.billing_error_message
                    titleBackground = R.drawable.bg_title_default
                } else when (purchase.purchaseState) {
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                        resultCode = Style.styleSuccess
                        titleText = R.string.purchase_state_unspecified_title
                        messageText = R.string.purchase_state_unspecified_message
                        titleBackground = R.drawable.bg_title_positive
                    }
                    Purchase.PurchaseState.PENDING -> {
                        resultCode = Style.styleSuccess
                        titleText = R.string.purchase_owned_title
                        messageText = R.string.purchase_owned_message
                        titleBackground = R.drawable.bg_title_positive
                    }
                    else -> {
                        // Any state other than UNSPECIFIED_STATE and PENDING lands here and gets
                        // the warning title background.
                        resultCode = Style.styleSuccess
                        titleText = R.string.purchase_state_other_title
                        messageText = R.string.purchase_state_other_message
                        titleBackground = R.drawable.bg_title_warning
                    }
                }
            }

            // User cancelled - no action button
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_user_canceled_title
                messageText = R.string.billing_user_canceled_message
                titleBackground = R.drawable.bg_title_positive
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                resultCode = Style.styleNeutral
                titleText = R.string.billing_service_unavailable_title
                messageText = R.string.billing_service_unavailable_message
                actionText = R.string.billing_error_action
                titleBackground = R.drawable.bg_title_default
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_unavailable_title
                messageText = R.string.billing_unavailable_message
                titleBackground = R.drawable.bg_title_default
            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_item_unavailable_title
                messageText = R.string.billing_item_unavailable_message
                titleBackground = R.drawable.bg_title_default
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_developer_error_title
                messageText = R.string.billing_developer_error_message
                titleBackground = R.drawable.bg_title_default
            }

            BillingClient.BillingResponseCode.ERROR -> {
                resultCode = Style.styleSuccess
                titleText = R.string.billing_error_title
                messageText = R.string.billing_error_message
                titleBackground = R.drawable.bg_title_default
            }

            // Item already owned: check whether an active purchase exists for the product
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // The shared PurchaseCache decides the outcome. If any active purchase lists
                // productDetails.productId among its products, the dialog reads as owned;
                // otherwise it becomes an error with the billing_owned_action button. For example,
                // an active purchase with products ["pro"] and a productId of "pro" takes the
                // first path.
                val activePurchases = PurchaseCache.instance
                if (activePurchases.hasActivePurchaseFor(productDetails.productId)) {
                    resultCode = Style.styleSuccess
                    titleText = R.string.purchase_owned_title
                    messageText = R.string.purchase_owned_message
                    titleBackground = R.drawable.bg_title_positive
                } else {
                    // styleError (2) makes the action button visible, and onActionClicked later
                    // passes 2 to the result listener.
                    resultCode = Style.styleError
                    titleText = R.string.billing_item_already_owned_title
                    messageText = R.string.billing_item_already_owned_message
                    actionText = R.string.billing_owned_action
                    titleBackground = R.drawable.bg_title_warning
                }
            }

            // This also returns styleError, so the action button appears with
            // billing_owned_action, but here the title background is the positive one.
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                resultCode = Style.styleError
                titleText = R.string.billing_item_not_owned_title
                messageText = R.string.billing_item_not_owned_message
                actionText = R.string.billing_owned_action
                titleBackground = R.drawable.bg_title_positive
            }

            else -> {}
        }

        // Apply the dialog changes
        titleView.setText(titleText)
        // The views change as soon as applyResult runs; show() only wraps the already configured
        // rootView in a dialog.
        messageView.setText(messageText)
        titleLayout.setBackgroundResource(titleBackground)

        // If callback is required then set the action button text
        if (resultCode != Style.styleSuccess) {
            // Worked case: SERVICE_TIMEOUT sets resultCode 3, and 3 != 0, so the button becomes
            // visible with billing_error_action; USER_CANCELED sets 0 and takes the GONE branch.
            actionButton.visibility = View.VISIBLE
            actionButton.setText(actionText)
        } else {
            actionButton.visibility = View.GONE
        }

        // Returning this lets a caller chain
        // create(context).applyResult(...).setResultListener(...).show().
        return this
    }

    // Set the dismiss listener
    fun setDismissListener(listener: DismissListener): PurchaseDialog {
        dismissListener = listener
        return this
    }

    // Set the result listener
    fun setResultListener(listener: ResultListener): PurchaseDialog {
        resultListener = listener
        return this
    }

    // Inflate the dialog views
    private fun inflateViews() {
        // rootView is inflated with a null parent so that the builder can host it through setView.
        if (rootView == null) {
            // Initialize the dialog root view
            rootView = LayoutInflater.from(
                builder.context
            ).inflate(R.layout.dialog_purchase, null)

            // Inflate the dialog layout into the dialog builder
            builder.setView(rootView)
        }

        // Remove the root view from any current parent
        (rootView?.parent)?.run {
            (this as ViewGroup).removeView(rootView)
        }

        // Bind to the root view
        val root = rootView!!
        // Every view field that applyResult and the click handlers use is bound here from the
        // dialog_purchase layout.
        titleView = root.findViewById(R.id.tvTitle)
        messageView = root.findViewById(R.id.tvMessage)
        actionButton = root.findViewById(R.id.btnPerformAction)
        closeButton = root.findViewById(R.id.btnClose)
        titleLayout = root.findViewById(R.id.ln_title)
        contentLayout = root.findViewById(R.id.ln_content)

        // Set button listeners
        closeButton.setOnClickListener { v: View -> onCloseClicked(v) }
        // Both buttons dismiss first and then notify. Close goes to dismissListener, and the
        // action button passes resultCode to resultListener, read at click time so it reflects the
        // latest applyResult.
        actionButton.setOnClickListener { v: View -> onActionClicked(v) }

        // Finish content layout
        applyRoundedOutline(contentLayout, 8)
    }

    // Called when close button is clicked
    private fun onCloseClicked(v: View) {
        // Dismiss the dialog
        dialog.dismiss()

        // Trigger the callback
        dismissListener?.onDismiss()
    }

    // Called when the callback button is clicked
    private fun onActionClicked(v: View) {
        // Dismiss the dialog
        dialog.dismiss()

        // Trigger the callback
        resultListener?.onResult(resultCode)
    }

    /**
     * Registered in show() for the AlertDialog's own dismiss event, so a dismissal not made
     * through the close button also reaches dismissListener.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        // Trigger the callback
        dismissListener?.onDismiss()
    }

    // Build and show the dialog
    fun show() {
        // Create the dialog then show it
        dialog = builder.create()
        // The layout supplies its own title bar (ln_title), so the platform title is turned off
        // before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.window != null) {
            // A transparent window background lets the rounded corners of ln_content show instead
            // of a rectangular frame behind them.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setOnDismissListener { d: DialogInterface -> onDialogDismissed(d) }
        dialog.show()
    }

    // Apply rounded corners as a view outline
    private fun applyRoundedOutline(view: View, radiusDp: Int) {
        view.outlineProvider = RoundOutlineProvider(radiusDp)
        // clipToOutline makes the content draw inside the rounded rectangle the provider returns.
        view.clipToOutline = true
    }

    // Custom outline provider to apply rounded corners to views
    private class RoundOutlineProvider(
        private val cornerRadiusDp: Int
    ) : ViewOutlineProvider() {

        /**
         * The outline spans the whole view from (0,0) to its current width and height. With
         * radiusDp 8 on a screen of density 2.625, the radius is dpToPx(8) = round(21.0) = 21 px.
         */
        override fun getOutline(view: View, outline: Outline?) {
            if (outline != null) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    DisplayUtils.dpToPx(cornerRadiusDp).toFloat()
                )
            }
        }
    }
}

/*
 * Shows the user's purchases once billing reports a connection. When the host context implements
 * BillingSource, onViewCreated observes its connection state. On true, BillingReadyHandler merges
 * the PurchaseCache lists, sorts them newest first, runs a "subs" query and then an "inapp" query
 * through InAppQueryStep, and ProductsCallback passes the purchases and gathered results to the
 * adapter and swaps the spinner for the list. bindViews must run before any state arrives, because
 * the handler and callback write to the lateinit views it sets.
 */
package app.purchases

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.PurchaseCache
import app.billing.R
import app.billing.SingleLiveEvent
import cb.r0_2
import cb.u0_2
import cb.x0_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.p_2
import db.f_2

class PurchaseHistoryFragment : Fragment() {

    /**
     * Only a host Context that implements this is used. Otherwise listener stays null, nothing is
     * queried, and the spinner stays visible.
     */
    interface BillingSource {
        fun connectionState(): SingleLiveEvent<Boolean>
        fun getProductIds(): List<String>
        fun queryProducts(
            productIds: List<String>,
            productType: String
        ): r0_2<List<p_2>>
    }

    // Collects the subscription details, then queries the in-app products.
    private class InAppQueryStep(
        val source: BillingSource,
        val productIds: List<String>,
        val results: MutableList<p_2>
    ) : (List<p_2>) -> x0_2<out List<p_2>> {
        override fun invoke(list: List<p_2>): x0_2<out List<p_2>> {
            return this.addAndQueryInApp(list)
        }

        /**
         * The results list is shared with ProductsCallback, so the "subs" results are added here
         * before the "inapp" query's results are appended there.
         */
        fun addAndQueryInApp(list: List<p_2>): x0_2<out List<p_2>> {
            this.results.addAll(list)
            return this.source.queryProducts(this.productIds, "inapp")
        }
    }

    private class BillingReadyHandler(
        val source: BillingSource,
        val fragment: PurchaseHistoryFragment,
    ) : (Boolean) -> Unit {

        override fun invoke(isSuccess: Boolean) {
            this.onConnectionChecked(isSuccess)
        }

        /**
         * A false value leaves the observer in place, so a later true still loads the list.
         */
        fun onConnectionChecked(isSuccess: Boolean) {
            if (isSuccess) {
                val purchases = mutableListOf<Purchase>()
                // There is no de-duplication, so a purchase held in more than one cache list
                // appears more than once.
                purchases.addAll(PurchaseCache.instance.getPurchases())
                purchases.addAll(PurchaseCache.instance.getActivePurchases())
                purchases.addAll(PurchaseCache.instance.getPendingPurchases())
                if (purchases.size > 1) {
                    purchases.sortWith(PurchaseComparator())
                }
                val productIds = this.source.getProductIds()
                val relevantPurchases = mutableListOf<Purchase>()
                for (purchase in purchases) {
                    // Only the first element of f() is compared, so each purchase needs a
                    // non-empty f().
                    if (productIds.contains(purchase.f()[0])) {
                        relevantPurchases.add(purchase)
                    }
                }
                val subsIds = relevantPurchases.map { it.f()[0] }.toList()
                // Example: first ids A, B, C with getProductIds() = [A] give subsIds [A] and
                // inappIds [B, C]. Duplicated purchases repeat their id in either list.
                val inappIds = purchases.filter {
                    !subsIds.contains(it.f()[0])
                }.map {
                    it.f()[0]
                }
                val productDetails = mutableListOf<p_2>()
                val subsQuery = this.source.queryProducts(subsIds, "subs")
                // productDetails is the same list ProductsCallback receives, so both steps fill
                // one list.
                val inAppStep = InAppQueryStep(this.source, inappIds, productDetails)
                val step = subsQuery.s0 { o -> applyMapper(inAppStep, o) }
                step.d(
                    ProductsCallback(productDetails, fragment, purchases)
                )
            } else {
                // A false state goes back to the loading look and clears nothing the adapter
                // already holds.
                this.fragment.recyclerView.visibility = View.INVISIBLE
                this.fragment.progressBar.visibility = View.VISIBLE
            }
        }

        companion object {
            fun applyMapper(
                mapper: (List<p_2>) -> x0_2<out List<p_2>>,
                o: List<p_2>
            ): x0_2<out List<p_2>> {
                return mapper(o)
            }
        }
    }

    private class ProductsCallback(
        private val productDetails: MutableList<p_2>,
        val fragment: PurchaseHistoryFragment,
        val purchases: List<Purchase>
    ) : u0_2<List<p_2>> {

        /**
         * Left empty, so no value passed here is kept or disposed by this fragment.
         */
        override fun a(d: f_2) {
        }

        override fun onSuccess(t: List<p_2>) {
            // The results added here follow those added by InAppQueryStep.
            this.productDetails.addAll(t)
            this.fragment.adapter.setPurchases(this.purchases)
            this.fragment.adapter.setProductDetails(this.productDetails)
            this.fragment.adapter.notifyDataSetChanged()
            this.fragment.recyclerView.visibility = View.VISIBLE
            this.fragment.progressBar.visibility = View.INVISIBLE
        }
        override fun onError(e: Throwable) {
            // The purchases are still shown on failure. productDetails holds only what was added
            // before the error, and it is empty if the first query failed.
            this.fragment.adapter.setPurchases(this.purchases)
            this.fragment.adapter.setProductDetails(this.productDetails)
            this.fragment.adapter.notifyDataSetChanged()
            this.fragment.recyclerView.visibility = View.VISIBLE
            this.fragment.progressBar.visibility = View.INVISIBLE
        }
    }

    // Orders purchases newest first.
    private class PurchaseComparator : Comparator<Purchase> {
        override fun compare(left: Purchase, right: Purchase): Int {
            // Arguments are swapped to sort in descending order. For example, times 100 and 200
            // order 200 first.
            return compareValues(right.purchaseTime, left.purchaseTime)
        }
    }

    companion object {
        fun create(): PurchaseHistoryFragment {
            return PurchaseHistoryFragment()
        }

        private fun openSubscriptionsPage(fragment: PurchaseHistoryFragment, view: View) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // ACTION_VIEW with this URI leaves it to the system to choose the activity that
                // opens the page.
                data = Uri.parse(fragment.subscriptionsUrl)
            }
            fragment.startActivity(intent)
        }

        private fun invokeObserver(handler: (Boolean) -> Unit, o: Boolean) {
            handler(o)
        }

    }

    val subscriptionsUrl = "https://play.google.com/store/account/subscriptions"

    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: PurchaseAdapter

    private lateinit var progressBar: ProgressBar

    /**
     * This stays null when the host does not implement BillingSource.
     */
    private var listener: BillingSource? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillingSource) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.prepare()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            /* resource = */ R.layout.fragment_purchase_history,
            /* root = */ container,
            /* attachToRoot = */ false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        listener?.let {
            val connectionState = it.connectionState()
            val handler = BillingReadyHandler(it, this)
            // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. A
            // new view registers a new observer.
            connectionState.observe(viewLifecycleOwner) { o ->
                invokeObserver(handler, o)
            }
        }
    }

    private fun prepare() {

    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.rvPurchase)
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        adapter = PurchaseAdapter()
        recyclerView.adapter = adapter
        progressBar = view.findViewById(R.id.progress_bar)
        // This is the starting state until a connection result and the product queries finish.
        recyclerView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        val fragment = this
        view.findViewById<Button>(R.id.btnSubscriptions)
            .setOnClickListener {
                openSubscriptionsPage(fragment, it)
            }
    }


}

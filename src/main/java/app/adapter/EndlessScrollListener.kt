/*
 * Calls onLoadMore at most once for each rise in the adapter's item count, once scrolling brings
 * the first visible position within ten items of the last screenful. The ready flag alternates
 * between two phases: noticing that the count has grown, then firing the load.
 */
package app.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.melbenex.views.GridLayoutManagerWrapper

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    private var lastItemCount = 0
    private var ready = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.childCount
        val totalItemCount = recyclerView.layoutManager!!.itemCount
        val mLayoutManager: LinearLayoutManager =
            recyclerView.layoutManager as GridLayoutManagerWrapper
        var firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()

        /**
         * Don't have to wait until scrolling to bottom of list:
         * loading starts ten items before the end.
         */
        if (ready) {
            if (totalItemCount > lastItemCount) {
                ready = false
                lastItemCount = totalItemCount
            }
        }

        if (!ready) {
            firstVisibleItemPosition += 10
            // With 100 items, 8 children on screen and a first visible position of 82, the check
            // is 82 + 10 = 92 against 100 − 8 = 92, so the load fires.
            if (totalItemCount - visibleItemCount <= firstVisibleItemPosition) {
                onLoadMore()
                ready = true
            }
        }
    }

    abstract fun onLoadMore()
}

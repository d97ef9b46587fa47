/*
 * Merges a header adapter and an item adapter into a single RecyclerView list. Positions that are
 * keys in the section adapter's sectionMap are headers; every other position is mapped back to an
 * item position and handed to the item adapter. An observer on the item adapter forwards its
 * change events with start positions shifted by the headers before them. A span lookup makes
 * headers fill a grid row, and enabled set to false shows an empty list.
 */
package sectioned

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.melbenex.model.SectionedType

/**
 * The RecyclerView must already have a GridLayoutManager; otherwise the cast in init throws.
 */
internal class SectionWrapperAdapter(
    recyclerView: RecyclerView,
    sectionAdapter: SectionAdapter,
    itemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val itemAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val sectionAdapter: SectionAdapter
    private val recyclerView: RecyclerView
    /**
     * When false, getItemCount reports 0, so nothing is shown. Changing it does not notify the
     * list by itself.
     */
    var enabled: Boolean = true


    init {
        this.sectionAdapter = sectionAdapter
        this.itemAdapter = itemAdapter
        this.recyclerView = recyclerView
        // Each range callback translates only the start position into the list with headers and
        // passes itemCount through unchanged.
        itemAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
               hasItems()
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                hasItems()
                notifyItemRangeChanged(toSectionedPosition(positionStart), itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                hasItems()
                notifyItemRangeInserted(toSectionedPosition(positionStart), itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                hasItems()
                notifyItemRangeRemoved(toSectionedPosition(positionStart), itemCount)
            }
        })

        // Section headers span the whole row
        val gridLayoutManager = recyclerView.getLayoutManager() as GridLayoutManager
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header spans every column; each item takes one column.
                return if (isSectionHeader(position)) gridLayoutManager.getSpanCount() else 1
            }
        })
    }

    fun isSectionHeader(position: Int): Boolean {
        // SparseArray.get does a binary search over the keys, so each check costs log n in the
        // number of headers.
        return sectionAdapter.sectionMap.get(position) != null
    }


    // Maps an item adapter position to its position in the list with headers
    fun toSectionedPosition(position: Int): Int {
        // Example: with headers at firstPosition 0 and 3, item 3 passes both headers, so offset is
        // 2 and it maps to 5; item 2 passes one header and maps to 3.
        var offset = 0
        for (i in 0..<sectionAdapter.sectionMap.size()) {
            if (sectionAdapter.sectionMap.valueAt(i).firstPosition <= position) {
                offset++
            } else {
                // Stopping early relies on sectionMap being in ascending order.
                break
            }
        }
        return position + offset
    }

    // Maps a position in the list with headers back to the item adapter position
    fun toItemPosition(sectionedPosition: Int): Int {

        if (isSectionHeader(sectionedPosition)) {
            // A header has no item position, so this returns NO_POSITION.
            return RecyclerView.NO_POSITION
        }

        // Example: with headers at sectioned positions 0 and 4, position 5 counts both headers, so
        // offset is -2 and it maps to item 3.
        var offset = 0
        for (i in 0..<sectionAdapter.sectionMap.size()) {
            if (sectionAdapter.sectionMap.valueAt(i).sectionedPosition <= sectionedPosition) {
                offset--
            } else {
                break
            }
        }
        return sectionedPosition + offset
    }

    private fun hasItems(): Boolean {
        return itemAdapter.getItemCount() > 0
    }

    override fun getItemCount(): Int {
        if(enabled) {
            // Total rows are the items plus one row per header.
            return  itemAdapter.getItemCount() + sectionAdapter.itemCount
        }
        return 0
    }

    override fun getItemId(position: Int): Long {
        if (isSectionHeader(position)) {
            // Header ids count down from Int.MAX_VALUE by header index; for example, the second
            // header gets Int.MAX_VALUE - 1.
            return (Int.MAX_VALUE - sectionAdapter.sectionMap.indexOfKey(position)).toLong()
        } else {
            val adapterPosition: Int = toItemPosition(position)

            return itemAdapter.getItemId(adapterPosition)
        }

    }

    // Item view types are shifted by one; onCreateViewHolder undoes the shift
    override fun getItemViewType(position: Int): Int {
        if (isSectionHeader(position)) {
            return SectionedType.HEADER.value
        }
        return itemAdapter.getItemViewType(toItemPosition(position)) + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isSectionHeader(position)) {
            // Passes the sectioned position unchanged, because sectionMap is keyed by sectioned
            // positions.
            sectionAdapter.onBindViewHolder(holder, position)
        } else {
            itemAdapter.onBindViewHolder(holder, toItemPosition(position))
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == SectionedType.HEADER.value) {
            return sectionAdapter.onCreateViewHolder(parent, viewType)
        } else {
            // Subtracts one to restore the type the item adapter returned; for example, type 1
            // goes back to 0.
            return itemAdapter.onCreateViewHolder(parent, viewType - 1)
        }
    }
}

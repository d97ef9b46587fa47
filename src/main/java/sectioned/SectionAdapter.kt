/*
 * Base adapter for headers. It stores sections in a SparseArray keyed by their position in the
 * list with headers. setSections sorts sections by firstPosition and derives each key, and the
 * item count is the number of headers.
 */
package sectioned

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.melbenex.model.Section

abstract class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys are sectionedPosition values. SparseArray keeps keys ascending, so valueAt(i) walks the
     * headers in list order.
     */
    var sectionMap = SparseArray<Section>()

    fun clear() {
        sectionMap.clear()
        notifyDataSetChanged()
    }

    fun setSections(sections: List<Section>) {
        sectionMap.clear()
        val sortedSections = sections.sortedWith { o1, o2 -> compareSections(o1, o2) }

        // Each preceding header shifts the section's position by one
        for ((i, section) in sortedSections.withIndex()) {
            // Example: sections with firstPosition 0 and 3 get sectioned positions 0 and 4,
            // because the first header comes before the fourth item.
            section.sectionedPosition = section.firstPosition + i
            // append is efficient here because the sorted order makes each key larger than the one
            // before.
            sectionMap.append(section.sectionedPosition, section)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sectionMap.size()
    }

    companion object {
        /**
         * Orders sections by ascending firstPosition. sortedWith is stable, so sections with equal
         * firstPosition keep their input order.
         */
        private fun compareSections(o1: Section, o2: Section): Int {
            return if (o1.firstPosition == o2.firstPosition) {
                0
            } else if (o1.firstPosition < o2.firstPosition) {
                -1
            } else {
                1
            }
        }
    }
}

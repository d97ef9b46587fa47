/*
 * Renders date headers for the sectioned list. It inflates a data-bound header row, then fills its
 * date text with the title of the DateSection stored in sectionMap under the holder's adapter
 * position, which is the position in the list with headers. A section of any other type leaves the
 * text unchanged.
 */
package sectioned

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DateSectionItemBinding
import com.elrelin.melbenex.model.DateSection

class DateHeaderAdapter : SectionAdapter() {
    class HeaderViewHolder(val binding: DateSectionItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DateSectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val section = sectionMap.get(holder.getAdapterPosition())
            if (section is DateSection) {
                holder.binding.date.text = section.getTitle()
            }
        }
    }
}

/*
 * Lists scanned videos in a RecyclerView with name, size, duration and a Glide thumbnail, and lets
 * the user tick them by tapping. A tap toggles the video in selectedVideos, flips its isCheck
 * flag, updates the check image and then notifies the listener. A long press is passed to the
 * listener as well. updateVideos and clearVideos both empty the selection and untick the videos it
 * held before redrawing every row.
 */
package recovery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardVideoBinding
import app.extensions.toggleItem
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.melbenex.model.ScanVideo

class ScanVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var videos = mutableListOf<ScanVideo>()

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter. Selection
     * is emptied, and so are the check marks of the videos it held.
     */
    fun updateVideos(data: List<ScanVideo>) {
        videos = data.toMutableList()
        selectedVideos.forEach { it.isCheck = false }
        selectedVideos.clear()
        notifyDataSetChanged()
    }

    /**
     * Meant to hold the videos whose isCheck is true, because each tap changes both.
     */
    val selectedVideos = mutableListOf<ScanVideo>()
    private var listener: AdapterListener? = null

    fun setAdapterListener(adapterListener: AdapterListener) {
        listener = adapterListener
    }

    /**
     * Empties the current list in place, whereas updateVideos swaps in a new copy.
     */
    fun clearVideos() {
        videos.clear()
        selectedVideos.forEach { it.isCheck = false }
        selectedVideos.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    val selectedCount: Int
        get() = selectedVideos.size

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): VideoViewHolder {
        val binding = CardVideoBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (videos.isEmpty()) return
        if (holder is VideoViewHolder) {
            val vid = videos[position]

            holder.binding.nameText.text = vid.name
            holder.binding.sizeText.text = vid.size

            holder.binding.checkedImage.isSelected = vid.isCheck
            holder.binding.durationText.text = vid.getStringDuration()

            // Loads the thumbnail from the local path as a file URI, sized to 200 by 200 pixels,
            // and shows the error drawable if loading fails.
            Glide.with(holder.itemView.context).load("file://${vid.path}")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .override(200)
                .error(R.drawable.ic_error)
                .into(holder.binding.thumbnail)

            // The listener is set again on each bind, so a recycled holder acts on the video it
            // now shows.
            holder.itemView.setOnClickListener {
                selectedVideos.toggleItem(vid)
                vid.isCheck = !vid.isCheck
                holder.binding.checkedImage.isSelected = vid.isCheck
                listener?.onSelectionChanged()
            }
            holder.itemView.setOnLongClickListener {
                listener?.onItemLongPress()
                // Returning true consumes the long press, so no click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    interface AdapterListener {
        fun onSelectionChanged()

        fun onItemLongPress()
    }

    class VideoViewHolder(
        val binding: CardVideoBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}

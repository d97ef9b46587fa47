/*
 * Shows a grid of video thumbnails with a check box on each cell, and passes taps and long presses
 * to a single listener. The adapter does not store the selection itself: each VideoItem's isEnable
 * flag holds it. isSelectMode only decides whether the check boxes are visible. setSelectionMode
 * does not notify, so the host has to request a rebind after it switches the mode.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHideVideoBinding
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.VideoItem

/**
 * Grid of hidden videos (HideVideoActivity). It keeps the list it is given, so changes the screen
 * makes to that list show after a notify. Selection lives on each item's isEnable flag.
 */
class HideVideoAdapter(private var videos: List<VideoItem>) :
    RecyclerView.Adapter<HideVideoAdapter.VideoViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(videoModelExt: VideoItem, position: Int)

        /** A long press: select mode starts with this item toggled. */
        fun onItemLongClick(videoModelExt: VideoItem, position: Int)
    }

    class VideoViewHolder(val binding: ItemHideVideoBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: OnItemClickListener? = null

    var isSelectMode = false
        private set

    fun updateItems(items: List<VideoItem>) {
        videos = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setSelectionMode(selectMode: Boolean) {
        isSelectMode = selectMode
    }

    fun selectAll() = setAllEnabled(true)

    fun clearSelection() = setAllEnabled(false)

    /**
     * Writes isEnable on the shared items themselves, so the caller's list sees the change as
     * well. A full rebind then redraws every check mark and highlight.
     */
    private fun setAllEnabled(enabled: Boolean) {
        videos.forEach { it.isEnable = enabled }
        notifyDataSetChanged()
    }

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoViewHolder(ItemHideVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        Glide.with(holder.itemView.context).load(video.pathVideo).into(holder.binding.videoImage)
        holder.binding.selectBox.isChecked = video.isEnable
        // The box only shows the state. Taps go to the whole cell, so the listener decides what a
        // tap means.
        holder.binding.selectBox.isClickable = false
        holder.binding.selectBox.visibility = if (isSelectMode) View.VISIBLE else View.INVISIBLE
        holder.binding.selectedView.visibility = if (video.isEnable) View.VISIBLE else View.INVISIBLE
        // bindingAdapterPosition is read when the tap happens, so the index follows moves made
        // after the bind. It is NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener { listener?.onItemClick(video, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener?.onItemLongClick(video, holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}

/*
 * Lists scanned audio files in the photo card layout and tracks which ones the user has ticked.
 * Two pieces of state move together: the selected list and each item's isCheck flag. A click
 * updates both and the row's check mark in place, then calls onChanged. setAudios starts a fresh
 * selection for new data. clearSelection unticks the selected items, redraws and calls onCleared.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardPhotoBinding
import app.extensions.toggleItem
import com.elrelin.melbenex.model.ScanAudio
import com.lanbenix.file.recovery.R

/** The audio list of the audio scan: album art (or an audio icon), name, size and a check mark. */
class ScanAudioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var audios = mutableListOf<ScanAudio>()
    private val selected = mutableListOf<ScanAudio>()
    private var listener: SelectionListener? = null

    fun setAudios(data: List<ScanAudio>) {
        // Takes a new mutable list, so later changes to the caller's list do not reach the
        // adapter.
        audios = data.toMutableList()
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list rather than a copy, so its contents change with later clicks.
     */
    fun getSelectedItems(): List<ScanAudio> = selected

    fun getSelectedCount(): Int = selected.size

    fun clearSelection() {
        for (audio in selected) audio.isCheck = false
        selected.clear()
        notifyDataSetChanged()
        listener?.onCleared()
    }

    fun setSelectionListener(selectionListener: SelectionListener) {
        listener = selectionListener
    }

    override fun getItemCount(): Int = audios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        return AudioViewHolder(CardPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AudioViewHolder, so this guard never skips a row in
        // practice.
        if (holder !is AudioViewHolder) return
        val audio = audios[position]
        with(holder.binding) {
            nameText.text = audio.name
            sizeText.text = audio.size
            checkedImage.isSelected = audio.isCheck
            // Items without album art fall back to the audio icon, so a recycled row never keeps
            // another item's art.
            if (audio.albumArt != null) image.setImageDrawable(audio.albumArt)
            else image.setImageResource(R.drawable.ic_audio_recovery)
        }
        holder.itemView.setOnClickListener {
            selected.toggleItem(audio)
            audio.isCheck = !audio.isCheck
            // Only this row's check mark is touched, which avoids a rebind of the whole list.
            holder.binding.checkedImage.isSelected = audio.isCheck
            listener?.onChanged()
        }
    }

    interface SelectionListener {
        fun onChanged()

        fun onCleared()
    }

    class AudioViewHolder(val binding: CardPhotoBinding) : RecyclerView.ViewHolder(binding.root)
}

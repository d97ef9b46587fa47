/*
 * Shows scanned photos as cards with a name, a size, a thumbnail and a check mark, and lets the
 * user tick them by tapping. A tap flips both the photo's isCheck flag and its presence in
 * selectedPhotos, then tells the listener so the host can react, for example by reading
 * selectedCount. updatePhotos and clearPhotos replace or empty the data, empty the selection and
 * redraw every row; neither resets the isCheck flags on the photo objects.
 */
package photoadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardPhotoBinding
import app.extensions.toggleItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrelin.melbenex.model.ScanPhoto
import com.lanbenix.file.recovery.R

class ScanPhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photos = mutableListOf<ScanPhoto>()

    /** The list is copied and the selection emptied. */
    fun updatePhotos(data: List<ScanPhoto>) {
        // toMutableList builds a new list, so clearPhotos later empties this copy and never the
        // caller's list.
        photos = data.toMutableList()
        selectedPhotos.clear()
        notifyDataSetChanged()
    }

    /**
     * Changed only by the click handler in onBindViewHolder; updatePhotos and clearPhotos empty
     * it.
     */
    val selectedPhotos = mutableListOf<ScanPhoto>()
    private var listener: AdapterListener? = null

    fun setAdapterListener(adapterListener: AdapterListener) {
        listener = adapterListener
    }

    fun clearPhotos() {
        photos.clear()
        selectedPhotos.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    val selectedCount: Int
        get() = selectedPhotos.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhotoViewHolder {
        // viewType is ignored, so every row is a PhotoViewHolder; attachToParent is false because
        // RecyclerView adds the view itself.
        val binding = CardPhotoBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (photos.isEmpty()) return
        if (holder is PhotoViewHolder) {
            val photo = photos[position]

            holder.binding.nameText.text = photo.name
            holder.binding.sizeText.text = photo.size
            // Holders are reused, so the check mark is set from the photo on every bind rather
            // than kept in the view.
            holder.binding.checkedImage.isSelected = photo.isCheck

            // override(200) decodes the file at 200 by 200 pixels instead of full size; if the
            // file cannot be loaded, ic_error is shown.
            Glide.with(holder.itemView.context).load("file://${photo.path}")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .override(200)
                .error(R.drawable.ic_error)
                .into(holder.binding.image)

            // Setting the listeners on each bind replaces the ones from the holder's previous row,
            // so a tap always acts on the photo bound last.
            holder.itemView.setOnClickListener {
                selectedPhotos.toggleItem(photo)
                // The flag and the list are flipped together so that the check mark, selectedCount
                // and the photo's own state agree.
                photo.isCheck = !photo.isCheck
                holder.binding.checkedImage.isSelected = photo.isCheck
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

    class PhotoViewHolder(
        val binding: CardPhotoBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}

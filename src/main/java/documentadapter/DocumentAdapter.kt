/*
 * Lists ScanDocument items and keeps a multi-selection that each tap toggles. Every row shows the
 * name, the size and a type icon from FileUtils2, and PDFs also get a thumbnail through Glide,
 * which ScanDocumentLoader renders. Selection is tracked both in the selected list and in each
 * document's isCheck flag. The listener hears onChanged after every toggle and onCleared after
 * clear.
 */
package documentadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.FileUtils2
import app.databinding.DocumentItemBinding
import app.extensions.toggleItem
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.ScanDocument

/** Lists scanned documents and archives: a type icon, a PDF thumbnail, name, size and a check mark. */
class DocumentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var documents = mutableListOf<ScanDocument>()
    /**
     * getSelectedItems returns this list itself, so callers see later toggles.
     */
    private val selected = mutableListOf<ScanDocument>()
    private var listener: Callback? = null

    fun setDocuments(data: List<ScanDocument>) {
        // Stores a copy of the given list, so clear() never empties the caller's list.
        documents = data.toMutableList()
        selected.clear()
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<ScanDocument> = selected

    fun getSelectedCount(): Int = selected.size

    fun clear() {
        documents.clear()
        selected.clear()
        notifyDataSetChanged()
        listener?.onCleared()
    }

    fun setListener(callback: Callback) {
        listener = callback
    }

    override fun getItemCount(): Int = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DocumentViewHolder) return
        val document = documents[position]
        with(holder.binding) {
            tvName.text = document.name
            tvSize.text = document.size
            isChecked.isSelected = document.isCheck
            ivDocument.setImageResource(FileUtils2.getFileIconRes(document.path))
            // Cleared first because rows are recycled; otherwise a non-PDF row would keep the
            // previous row's thumbnail.
            ivImage.setImageDrawable(null)
            if (FileUtils2.isPdf(document.path)) {
                // Passing the document rather than its path sends the request to the
                // ScanDocumentLoader that ScanGlideModule registers.
                Glide.with(holder.itemView.context).load(document).into(ivImage)
            }
        }
        holder.itemView.setOnClickListener {
            // The check mark is updated in place rather than by rebinding the row, and isCheck
            // keeps it right when the row is bound again.
            selected.toggleItem(document)
            document.isCheck = !document.isCheck
            holder.binding.isChecked.isSelected = document.isCheck
            listener?.onChanged()
        }
    }

    interface Callback {
        fun onChanged()

        fun onCleared()
    }

    class DocumentViewHolder(val binding: DocumentItemBinding) : RecyclerView.ViewHolder(binding.root)
}

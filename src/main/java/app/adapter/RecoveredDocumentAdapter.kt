/*
 * Shows each document with its name, a formatted size and an icon chosen from its path. For PDFs,
 * Glide also gets a ScanDocument built from the file to load into ivImage. Archives get a card
 * colour of their own. A tap passes the file and its index to onShowInfo, which the screen
 * supplies. The list is held by reference and never changed here.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.contacts.FileUtils2
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.ScanDocument
import app.databinding.RecoveredDocumentItemBinding
import java.io.File

/**
 * Lists recovered documents. onShowInfo receives the tapped file and its bind-time index.
 */
class RecoveredDocumentAdapter(
    private var list: List<File>,
    private val onShowInfo: (File, Int) -> Unit,
) : RecyclerView.Adapter<RecoveredDocumentAdapter.FileViewHolder>() {

    inner class FileViewHolder(val binding: RecoveredDocumentItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: FileViewHolder, i: Int) {
        val file = list[i]
        viewHolder.binding.run {
            tvTitle.text = file.name
            // length() is read from disk on every bind. A file that no longer exists reads as 0
            // bytes and shows that size.
            tvSize.text = CommonUtils.formatFileSize(file.length())
            // Set for every file, PDF or not, before the thumbnail handling.
            ivDocument.setImageResource(FileUtils2.getFileIconRes(file.path))
            // Cleared before the PDF check, pending load included, so a recycled row never shows
            // an earlier PDF thumbnail on a non-PDF file.
            Glide.with(viewHolder.itemView.context).clear(ivImage)
            ivImage.setImageDrawable(null)
            if (FileUtils2.isPdf(file.path)) {
                // Glide is given a ScanDocument for PDFs. Only the name, path, timestamp and size
                // come from the file; the other fields are empty or 0L.
                Glide.with(viewHolder.itemView.context).load(
                    ScanDocument(
                        file.name, file.path, file.lastModified(), file.length(), "", 0L, ""
                    )
                ).into(viewHolder.binding.ivImage)
            }
            // Archives get their own card colour. Every other document uses the audio colour.
            if (FileUtils2.isArchive(file.path)) {
                headerAlbumCard.setBackgroundResource(R.color.color_bg_zip)
            } else {
                headerAlbumCard.setBackgroundResource(R.color.color_bg_audio)
            }
            // i is captured at bind time. If rows move without a rebind, the callback gets the old
            // index.
            viewHolder.itemView.setOnClickListener {
                onShowInfo(file, i)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The viewType argument is ignored because all rows share one layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FileViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Inflated with the parent's context so the row picks up the screen's theme. attachToRoot
        // is false because RecyclerView adds the row.
        return FileViewHolder(RecoveredDocumentItemBinding.inflate(inflater, viewGroup, false))
    }
}

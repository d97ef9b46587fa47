/*
 * Shows file paths that are appended one at a time through addPath and emptied by clear, and
 * passes the tapped path to onItemClick. Each bind checks the file on disk. An existing file gets
 * a Glide thumbnail chosen by type, plus its date, size and location. A missing file shows only
 * its name and path.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.contacts.FileUtils2
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.ScanDocument
import app.databinding.SearchItemBinding
import java.io.File
import java.text.DateFormat
import java.util.Date

class PathListAdapter(private val onItemClick: (String) -> Unit) :
    RecyclerView.Adapter<PathListAdapter.PathViewHolder>() {

    private var paths = mutableListOf<String>()

    class PathViewHolder(var binding: SearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathListAdapter.PathViewHolder {
        return PathViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PathListAdapter.PathViewHolder, position: Int) {
        val path = paths[holder.adapterPosition]
        // The disk is checked on every bind, so a file deleted after being added shows the missing
        // state the next time its row binds.
        val file = File(path)

        // A path whose file no longer exists shows only its name and location, nothing the
        // recycled row showed before.
        if (file.exists()) {

            // Hidden first, so a recycled row that showed a video loses its play icon unless this
            // file is also a video.
            holder.binding.playImage.visibility = View.GONE

            when {

                FileUtils2.isVideo(file.path) -> {
                    holder.binding.run {
                        Glide.with(holder.itemView.context)
                            .load("file://${file.path}")
                            .placeholder(R.drawable.ic_unknown_search_file)
                            .into(thumbnail)
                        holder.binding.playImage.visibility = View.VISIBLE
                    }
                }

                FileUtils2.isPdf(file.path) -> {

                    // PDFs are loaded as a ScanDocument built from the file's name, path, date and
                    // size, with empty strings and 0L in its other fields.
                    Glide.with(holder.itemView.context)
                        .load(
                            ScanDocument(
                                file.name,
                                file.path,
                                file.lastModified(),
                                file.length(),
                                "",
                                0L,
                                ""
                            )
                        )
                        .placeholder(R.drawable.ic_unknown_search_file)
                        .into(holder.binding.thumbnail)

                }

                else -> {
                    holder.binding.run {
                        Glide.with(holder.itemView.context)
                            .load(file)
                            .placeholder(R.drawable.ic_unknown_search_file)
                            .into(thumbnail)
                    }
                }
            }

            holder.binding.run {
                nameText.text = file.name
                dateText.text = DateFormat.getDateTimeInstance().format(file.lastModified().let { Date(it) })
                sizeText.text = CommonUtils.formatFileSize(file.length())
                locationText.text = file.path
            }
        } else {
            // Clearing cancels any pending load and drops the thumbnail that the recycled row
            // still held.
            Glide.with(holder.itemView.context).clear(holder.binding.thumbnail)
            holder.binding.run {
                playImage.visibility = View.GONE
                nameText.text = file.name
                dateText.text = ""
                sizeText.text = ""
                locationText.text = file.path
            }
        }


        // The position is read when the click happens, so the callback gets the row's current
        // path.
        holder.itemView.setOnClickListener {
            onItemClick(paths[holder.adapterPosition])
        }
    }

    override fun getItemCount() = paths.size

    fun addPath(path: String) {
        paths.add(path)
        // Paths are always appended, so only the last index is reported as inserted.
        notifyItemInserted(paths.size - 1)
    }

    fun clear() {
        paths.clear()
        notifyDataSetChanged()
    }
}

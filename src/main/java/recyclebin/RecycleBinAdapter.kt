/*
 * Shows recycle-bin files in a RecyclerView and opens a details dialog when a row is tapped. Each
 * item's type picks one of four row holders. Each holder fills in the name, date, size and
 * thumbnail, and its click opens showInfoDialog. That dialog offers preview, share and delete.
 * Delete goes through confirmDelete and then deleteFile, which removes the file from disk and from
 * both lists. The shown list `files` is reordered in place by toggleSort and rebuilt from the
 * `originalFiles` snapshot by filterByType.
 */
package recyclebin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.contacts.FileUtils2
import utils.formatFileSize
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.activity.ImagePreviewActivity
import com.elrelin.melbenex.activity.VideoPreviewActivity
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.RecycleBinFile
import com.elrelin.melbenex.recyclebin.RecycleBinActivity
import java.io.File
import java.text.DateFormat

/**
 * The Activity is used both as the Glide context and to start preview activities and build
 * dialogs.
 */
class RecycleBinAdapter (private val context: Activity, fileList: MutableList<RecycleBinFile>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as the very list object passed in, so sorts and removals change the caller's list
     * until filterByType assigns a new list.
     */
    var files: MutableList<RecycleBinFile> = fileList
    /**
     * A separate copy taken at construction. Sorting never reorders it, and only deleteFile
     * removes from it, so it keeps the original order minus deleted rows.
     */
    private val originalFiles = fileList.toMutableList()
    /**
     * Replaced by every showInfoDialog call, so it always refers to the most recently opened
     * details dialog.
     */
    lateinit var infoDialog: AlertDialog

    override fun getItemCount() = files.size
    /**
     * The raw type number becomes the view type that onCreateViewHolder maps to a holder; the `!!`
     * throws NullPointerException for an item whose type is null.
     */
    override fun getItemViewType(position: Int): Int {
        return files[position].type!!
    }

    /**
     * Each flag is the direction state for one sort key. False means the next toggle of that key
     * sorts ascending. Switching keys leaves the other flags untouched.
     */
    var dateSorted = false
    var nameSorted = false
    var sizeSorted = false
    /** The sortType of the last toggleSort, -1 before any. */
    var lastSort = -1
    /**
     * Each holder class declares its own bind, so the same call is repeated after each smart cast.
     * The position passed here is captured by the row's click listener and later used by
     * deleteFile.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PhotoViewHolder) {
            viewHolder.bind(files[position], position)
        } else if (viewHolder is VideoViewHolder) {
            viewHolder.bind(files[position], position)
        } else if (viewHolder is AudioViewHolder) {
            viewHolder.bind(files[position], position)
        } else if (viewHolder is DocumentViewHolder) {
            viewHolder.bind(files[position], position)
        }
    }

    /**
     * All holders inflate the same row layout. Any view type other than PHOTO, AUDIO or VIDEO, for
     * example a ZIP item, falls through to DocumentViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycle_bin_item, parent, false)
        return if (viewType == FileType.PHOTO.type) {
            PhotoViewHolder(itemView)
        } else if (viewType == FileType.AUDIO.type) {
            AudioViewHolder(itemView)
        } else if (viewType == FileType.VIDEO.type) {
            VideoViewHolder(itemView)
        } else {
            DocumentViewHolder(itemView)
        }
    }

    /**
     * Loads the image file itself as the thumbnail, with a photo icon shown as placeholder while
     * Glide loads.
     */
    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RecycleBinFile, position: Int) {
            val fileName = itemView.findViewById<TextView>(R.id.tvName)
            val lastModified = itemView.findViewById<TextView>(R.id.tvDate)
            val fileSize = itemView.findViewById<TextView>(R.id.tvSize)
            val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
            fileName.text = item.file?.name.orEmpty()
            // The Long from lastModified is formatted as epoch milliseconds in the default
            // locale's date-time style.
            lastModified.text = DateFormat.getDateTimeInstance().format(item.file?.lastModified())
            // When file is null the size text is set to null, which leaves the field empty.
            fileSize.text = item.file?.length()?.formatFileSize()
            Glide.with(context)
                .load(item.file?.path)
                .placeholder(ContextCompat.getDrawable(context,R.drawable.ic_photo))
                .into(imageView)

            // The listener is reset on every bind, so a recycled row always opens the dialog for
            // the item it currently shows.
            itemView.setOnClickListener {
                val imageFile = item.file
                if (imageFile != null) {
                    showInfoDialog(imageFile, FileType.PHOTO.type, position)
                }
            }
        }
    }

    /**
     * Shows a fixed audio icon through Glide instead of reading the file.
     */
    inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RecycleBinFile, position: Int) {
            val fileName = itemView.findViewById<TextView>(R.id.tvName)
            val lastModified = itemView.findViewById<TextView>(R.id.tvDate)
            val fileSize = itemView.findViewById<TextView>(R.id.tvSize)
            val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
            fileName.text = item.file?.name.orEmpty()
            lastModified.text = DateFormat.getDateTimeInstance().format(item.file?.lastModified())
            fileSize.text = item.file?.length()?.formatFileSize()
            Glide.with(context)
                .load(ContextCompat.getDrawable(context,R.drawable.ic_audio))
                .into(imageView)

            itemView.setOnClickListener {
                val audioFile = item.file
                if (audioFile != null) {
                    showInfoDialog(audioFile, FileType.AUDIO.type, position)
                }
            }
        }
    }
    /**
     * Glide is given the video path and shows a frame from it. RecyclerView only reuses holders of
     * the same view type, so setting the play overlay VISIBLE here never carries over to other row
     * kinds.
     */
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RecycleBinFile, position: Int) {
            val fileName = itemView.findViewById<TextView>(R.id.tvName)
            val lastModified = itemView.findViewById<TextView>(R.id.tvDate)
            val fileSize = itemView.findViewById<TextView>(R.id.tvSize)
            val playIcon = itemView.findViewById<ImageView>(R.id.iv_video)
            val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
            fileName.text = item.file?.name.orEmpty()
            lastModified.text = DateFormat.getDateTimeInstance().format(item.file?.lastModified())
            fileSize.text = item.file?.length()?.formatFileSize()
            playIcon.visibility = View.VISIBLE
            Glide.with(context)
                .load(item.file?.path)
                .into(imageView)

            itemView.setOnClickListener {
                val videoFile = item.file
                if (videoFile != null) {
                    showInfoDialog(videoFile, FileType.VIDEO.type, position)
                }
            }
        }
    }
    /**
     * Also serves ZIP and any other unmatched type, all showing the document icon and opening the
     * document dialog branch.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RecycleBinFile, position: Int) {
            val fileName = itemView.findViewById<TextView>(R.id.tvName)
            val lastModified = itemView.findViewById<TextView>(R.id.tvDate)
            val fileSize = itemView.findViewById<TextView>(R.id.tvSize)
            val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
            fileName.text = item.file?.name.orEmpty()
            lastModified.text = DateFormat.getDateTimeInstance().format(item.file?.lastModified())
            fileSize.text = item.file?.length()?.formatFileSize()
            Glide.with(context)
                .load(ContextCompat.getDrawable(context,R.drawable.ic_document))
                .into(imageView)
            itemView.setOnClickListener {
                val documentFile = item.file
                if (documentFile != null) {
                    showInfoDialog(documentFile, FileType.DOCUMENT.type, position)
                }
            }
        }
    }

    /**
     * A new dialog is built on every tap. If the file no longer exists, infoDialog is still
     * replaced but nothing is shown.
     */
    @SuppressLint("SetTextI18n", "MissingInflatedId")
    private fun showInfoDialog(file: File, fileType: Int, position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_file_info, null, false)
        builder.setView(dialogView)
        infoDialog = builder.create()
        infoDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if (file.exists()) {
            val imageView = dialogView.findViewById<ImageView>(R.id.ivImage)
            val txtNameFile = dialogView.findViewById<TextView>(R.id.txtNameFile)
            txtNameFile.text = file.name
            val txtLocation = dialogView.findViewById<TextView>(R.id.txtLocation)
            // Strips the file name from the absolute path to leave the folder, e.g.
            // "/storage/bin/a.jpg" becomes "/storage/bin/"; replace removes every occurrence of
            // the name in the path.
            txtLocation.text = file
                .getAbsolutePath()
                .replace(
                    file.getName(),
                    ""
                )
            dialogView.findViewById<TextView>(R.id.txtSizeFile)
                .text = file.length().formatFileSize()

            dialogView.findViewById<TextView>(R.id.txtLastOpenFile)
                .text = DateFormat.getDateTimeInstance().format(file.lastModified())

            // Each branch sets the thumbnail, the type label, what tapping the image does and
            // which share helper the Share button calls.
            if (fileType == FileType.PHOTO.type) {
                Glide.with(context)
                    .load(file)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_photo))
                    .into(imageView)
                dialogView.findViewById<TextView>(R.id.txtType).text = context.getString(R.string.info_photo)
                imageView.setOnClickListener {
                    val intent = Intent(context, ImagePreviewActivity::class.java)
                    intent.putExtra("path", file.path)
                    context.startActivity(intent)
                }

                dialogView.findViewById<Button>(R.id.btnShare).setOnClickListener {
                    // Photos use shareImage, while video and audio use shareFile and documents use
                    // shareAnyFile.
                    file.path.let { path -> FileUtils2.shareImage(path, context, 0) }
                }

            } else if (fileType == FileType.VIDEO.type) {
                Glide.with(context)
                    .load(file)
                    .into(imageView)
                // The dialog layout's play overlay is shown only for videos.
                dialogView.findViewById<ImageView>(R.id.iv_video).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.txtType).text = context.getString(R.string.info_video)
                imageView.setOnClickListener {
                    val intent = Intent(context, VideoPreviewActivity::class.java)
                    intent.putExtra("path", file.path)
                    context.startActivity(intent)
                }
                dialogView.findViewById<Button>(R.id.btnShare).setOnClickListener {
                    file.path.let { path -> FileUtils2.shareFile(context, path, "share") }
                }
            } else if (fileType == FileType.AUDIO.type) {
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_audio))
                    .into(imageView)
                dialogView.findViewById<TextView>(R.id.txtType).text = context.getString(R.string.info_audio)
                // Audio previews are opened with VideoPreviewActivity, passing the path under the
                // same "path" extra.
                imageView.setOnClickListener {
                    val intent = Intent(context, VideoPreviewActivity::class.java)
                    intent.putExtra("path", file.path)
                    context.startActivity(intent)
                }
                dialogView.findViewById<Button>(R.id.btnShare).setOnClickListener {
                    file.path.let { path -> FileUtils2.shareFile(context, path, "share") }
                }
            } else if (fileType == FileType.DOCUMENT.type) {
                Glide.with(context)
                    .load(ContextCompat.getDrawable(context, R.drawable.ic_document))
                    .into(imageView)
                dialogView.findViewById<TextView>(R.id.txtType).text = context.getString(R.string.info_document)
                imageView.setOnClickListener {
                    // Documents have no in-app preview; tapping hands the file to
                    // FileUtils2.openFile.
                    FileUtils2.openFile(context, file)
                }
                dialogView.findViewById<Button>(R.id.btnShare).setOnClickListener {
                    file.path.let { path -> FileUtils2.shareAnyFile(context, path, "share") }
                }
            }

            // The OK and Delete listeners are attached after show; this works because the view was
            // already set on the dialog.
            infoDialog.show()
            dialogView.findViewById<Button>(R.id.btnOK).setOnClickListener {
                infoDialog.dismiss()
            }
            dialogView.findViewById<Button>(R.id.btnDelete).setOnClickListener {
                // Deletion is two-step: the confirmation dialog appears on top, and infoDialog is
                // only dismissed by deleteFile once the file is actually deleted.
                confirmDelete(file, position)
            }

        }
    }

    /**
     * Toggles direction per key. For example, the first SORT_BY_NAME sorts ascending and sets
     * nameSorted true, and the next one sorts descending and sets it back to false. Items with a
     * null file sort first ascending and last descending. A sortType matching no branch only
     * records lastSort and refreshes.
     */
    fun toggleSort(sortType: Int) {
        lastSort = sortType
        when (sortType) {
            RecycleBinActivity.SORT_BY_DATE -> {
                if (!dateSorted) {
                    files.sortBy { it.file?.lastModified() }
                } else {
                    files.sortByDescending { it.file?.lastModified() }
                }
                dateSorted = !dateSorted
            }
            RecycleBinActivity.SORT_BY_NAME -> {
                if (!nameSorted) {
                    files.sortBy { it.file?.name }
                } else {
                    files.sortByDescending { it.file?.name }
                }
                nameSorted = !nameSorted
            }
            RecycleBinActivity.SORT_BY_SIZE -> {
                if (!sizeSorted) {
                    files.sortBy { it.file?.length() }
                } else {
                    files.sortByDescending { it.file?.length() }
                }
                sizeSorted = !sizeSorted
            }
        }
        // A full refresh is used because any position may have moved.
        notifyDataSetChanged()
    }

    /**
     * Requires showInfoDialog to have created infoDialog. Nothing happens when the file no longer
     * exists or cannot be deleted. The row is removed from files and originalFiles, so no later
     * filter brings it back.
     */
    fun deleteFile(file: File, position: Int) {
        try {
            if (file.exists() && file.delete()) {
                infoDialog.dismiss()
                // removeAt returns the removed item, which is then removed from originalFiles by
                // equality (its first equal element). The position is the one captured when the
                // row was bound and indexes files as it is now.
                originalFiles.remove(files.removeAt(position))
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Failures are only logged; the list and dialog stay as they were.
            e.printStackTrace()
        }
    }

    /**
     * Shows a yes/no dialog. "No" just dismisses it, and "yes" runs deleteFile and then dismisses
     * it whether or not the delete succeeded.
     */
    fun confirmDelete(file: File,position: Int){
        try {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.delete_layout, null)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogView.findViewById<View>(R.id.no).setOnClickListener {
               dialog.dismiss()
            }
            dialogView.findViewById<View>(R.id.yes).setOnClickListener {
                // deleteFile runs first so that infoDialog is dismissed and the list is refreshed
                // before the confirmation closes.
                deleteFile(file, position)
                dialog.dismiss()
            }
            dialog.show()
        }catch (  e: Exception){
            // Any failure building or showing the dialog is only logged.
            e.printStackTrace()
        }
    }

    /**
     * Filters are rebuilt from originalFiles each time, so they never stack and any earlier sort
     * order is lost. The sort direction flags keep their values.
     */
    fun filterByType(type: Int) {
        // Empties the list object currently held before replacing it; on the first call that is
        // the fileList passed to the constructor.
        files.clear()
        // A fresh copy, so later sorts of files never reorder originalFiles.
        files = originalFiles.toMutableList()
        if (type == FileType.PHOTO.type) {
            files = files.filter { it.type == FileType.PHOTO.type }.toMutableList()
            notifyDataSetChanged()
        }
        else if (type == FileType.VIDEO.type) {
            files = files.filter { it.type == FileType.VIDEO.type }.toMutableList()
            notifyDataSetChanged()
        }
        else if (type == FileType.AUDIO.type) {
            files = files.filter { it.type == FileType.AUDIO.type }.toMutableList()
            notifyDataSetChanged()
        }
        else if (type == FileType.DOCUMENT.type) {
            files = files.filter { it.type == FileType.DOCUMENT.type }.toMutableList()
            notifyDataSetChanged()
        }
        else if (type == FileType.ZIP.type) {
            files = files.filter { it.type == FileType.ZIP.type }.toMutableList()
            notifyDataSetChanged()
        }
        else {
            // Any unmatched type, such as -1, keeps the full unfiltered copy.
            notifyDataSetChanged()
        }
    }

}

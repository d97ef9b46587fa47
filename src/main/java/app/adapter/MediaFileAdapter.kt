/*
 * Lists media files with a thumbnail, size and last-modified date, and opens a tapped file in a
 * preview activity. Both binding and clicks branch on FileUtils2.isImage for the path. Image files
 * hide the play button and duration, and open ImagePreviewActivity. Every other file is treated as
 * a video: it shows its duration and opens VideoPreviewActivity with the video type. Both
 * activities get the file path under EXTRA_PATH.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.contacts.FileUtils2
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.activity.ImagePreviewActivity
import com.elrelin.melbenex.activity.VideoPreviewActivity
import com.elrelin.melbenex.model.FileType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class MediaFileAdapter(var context: Context, var list: List<File>) :
    RecyclerView.Adapter<MediaFileAdapter.MediaViewHolder>() {

    inner class MediaViewHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        var imageView: ImageView = view.findViewById(R.id.image)
        var playButton: ImageView = view.findViewById(R.id.play_item)
        var timeText: TextView = view.findViewById(R.id.tv_time)
        var dateText: TextView = view.findViewById(R.id.tv_date)
        var sizeText: TextView = view.findViewById(R.id.tv_size)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Returning early keeps list[adapterPosition] from indexing into an empty list.
            if (list.isEmpty()) {
                return
            }
            val file = list[adapterPosition]
            if (FileUtils2.isImage(file.path)) {
                val intent = Intent(context, ImagePreviewActivity::class.java)
                intent.putExtra(MediaFileAdapter.EXTRA_PATH, file.path)
                context.startActivity(intent)
                return
            }
            // Any path that is not an image reaches this point, so it is launched as a video with
            // EXTRA_TYPE set to FileType.VIDEO.type.
            val intent = Intent(context, VideoPreviewActivity::class.java)
            intent.putExtra(MediaFileAdapter.EXTRA_PATH, file.path)
            intent.putExtra(MediaFileAdapter.EXTRA_TYPE, FileType.VIDEO.type)
            context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        list[position].also { file ->
            if (FileUtils2.isImage(file.path)) {
                // Visibility is set on both branches because holders are recycled between image
                // rows and video rows.
                holder.playButton.visibility = View.GONE
                holder.timeText.visibility = View.GONE
            } else {
                holder.playButton.visibility = View.VISIBLE
                holder.timeText.visibility = View.VISIBLE
                holder.timeText.text = FileUtils2.getDurationText(file)
            }
            Glide.with(context).load(file.path).into(holder.imageView)
            // file.length() is a count of bytes, and CommonUtils.formatFileSize turns it into
            // display text.
            holder.sizeText.text = CommonUtils.formatFileSize(file.length())
            // A new SimpleDateFormat is built on every bind. datePattern gives a zero-padded day,
            // month and four-digit year whatever the device locale.
            @SuppressLint("SimpleDateFormat") val simpleDateFormat = SimpleDateFormat(datePattern)
            holder.dateText.text = simpleDateFormat.format(Date(file.lastModified()))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MediaViewHolder {
        return MediaViewHolder(
            LayoutInflater.from(context).inflate(R.layout.media_item, viewGroup, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * As a property, it is set when the adapter is constructed, before any bind can read it.
     */
    val datePattern: String = "dd/MM/yyyy"

    companion object {
        /**
         * Extra keys shared with the preview activities. RecoveredAudioAdapter writes the same "path"
         * and "type" literals.
         */
        const val EXTRA_PATH = "path"
        const val EXTRA_VALUE = "value"
        const val EXTRA_TYPE = "type"
    }
}

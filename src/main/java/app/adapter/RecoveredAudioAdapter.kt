/*
 * Binds one row per audio file. The title comes from the file name and the picture from cover art,
 * which MediaMetadataRetriever reads synchronously during the bind. The decoded bitmap goes to
 * Glide only so Glide can place it into the view. Taps start VideoPreviewActivity with the path
 * and the AUDIO type, using the context passed to the constructor.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.activity.VideoPreviewActivity
import com.elrelin.melbenex.model.FileType
import java.io.File

/**
 * Audio list. Each row shows the file name and, when the file has one, its embedded cover art.
 */
class RecoveredAudioAdapter(var context: Context, var files: List<File>) :
    RecyclerView.Adapter<RecoveredAudioAdapter.AudioViewHolder>() {

    /**
     * Inner, so the click handler can reach the adapter's context and its current files list.
     */
    inner class AudioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.tvTitle)
        var imageView: AppCompatImageView = view.findViewById(R.id.iv_image)
        var audioIcon: AppCompatImageView = view.findViewById(R.id.iv_audio)

        init {
            // A tap opens VideoPreviewActivity with the AUDIO type. The file is looked up by
            // adapterPosition at click time.
            view.setOnClickListener { openAudioPreview(this@RecoveredAudioAdapter, this, it) }
        }

        /**
         * The path comes from files at the holder's position when the tap happens, not when the
         * row was bound.
         */
        private fun openAudioPreview(adapter: RecoveredAudioAdapter, holder: AudioViewHolder, view: View) {
            val intent = Intent(adapter.context, VideoPreviewActivity::class.java)
            intent.putExtra(
                "path",
                adapter.files[holder.adapterPosition].path
            )
            intent.putExtra("type", FileType.AUDIO.type)
            // Started from the constructor's context rather than the clicked view's.
            adapter.context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(viewHolder: AudioViewHolder, i: Int) {
        val file = files[i]
        viewHolder.titleView.text = file.name
        // Cleared first, pending load included, so a file without cover art never shows the
        // previous row's picture.
        Glide.with(viewHolder.itemView.context).clear(viewHolder.imageView)
        viewHolder.imageView.setImageDrawable(null)
        // A new retriever is made for every bind. The finally block releases it on every path,
        // including failures.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            // Reads the file on the calling thread, so a slow file delays this bind.
            mediaMetadataRetriever.setDataSource(file.path)
            val data = mediaMetadataRetriever.embeddedPicture
            val options = BitmapFactory.Options()
            // inSampleSize 2 halves each side. For example, 1000x1000 art decodes as 500x500, a
            // quarter of the pixels.
            options.inSampleSize = 2
            // data!! throws when the file has no embedded picture. The catch below then leaves the
            // image cleared.
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size, options)
            // Built with the constructor context's resources, so the drawable takes the app's
            // display density.
            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
            Glide.with(viewHolder.itemView.context).load(bitmapDrawable).into(viewHolder.imageView)
        } catch (e: Exception) {
            // Any failure, such as an unreadable source or missing art, is only logged. The row
            // still shows its title.
            e.printStackTrace()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AudioViewHolder {
        // Inflated with the constructor's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches rows itself.
        return AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.voice_item, viewGroup, false))
    }

    override fun getItemCount(): Int {
        // files is a public var. After replacing it, the caller has to notify the adapter before
        // the rows change.
        return files.size
    }
}

/*
 * Lets Glide turn a ScanDocument into a Bitmap by rendering the first page of the PDF at its path.
 * buildLoadData keys the cache on the path plus the last-modified time and gives a PdfPageFetcher
 * the target size. The fetcher opens the file read-only, renders page 0 onto a white bitmap, and
 * reports either the bitmap or the failure to Glide. Factory is the part that ScanGlideModule
 * registers.
 */
package documentadapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.elrelin.melbenex.model.ScanDocument
import java.io.File

/**
 * Lets Glide load a ScanDocument: the thumbnail is the first page of the PDF at its path, drawn
 * on white at the requested size.
 */
class ScanDocumentLoader : ModelLoader<ScanDocument, Bitmap> {

    override fun buildLoadData(
        model: ScanDocument, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<Bitmap> {
        val file = File(model.path)
        // The key changes whenever the file's modification time changes, so an edited PDF gets a
        // new thumbnail instead of the cached one.
        return ModelLoader.LoadData(ObjectKey("${file.path}:${file.lastModified()}"), PdfPageFetcher(file, width, height))
    }

    /**
     * Only paths ending in lowercase ".pdf" are handled, so "A.PDF" is left to other loaders.
     */
    override fun handles(model: ScanDocument): Boolean = model.path.endsWith(".pdf")

    class PdfPageFetcher(private val file: File, private val width: Int, private val height: Int) :
        DataFetcher<Bitmap> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            try {
                // The use blocks close the page, the renderer and the descriptor in reverse order,
                // even when rendering throws.
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        renderer.openPage(0).use { page ->
                            // Glide passes SIZE_ORIGINAL (Int.MIN_VALUE) when no size is asked for.
                            val w = if (width > 0) width else page.width
                            val h = if (height > 0) height else page.height
                            // With a size given, the page is stretched to fill exactly w by h,
                            // because render gets no clip or matrix. The aspect ratio is not kept.
                            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                            // Rendering paints only the page content, so this fill keeps unpainted
                            // areas white rather than transparent.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            callback.onDataReady(bitmap)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any error, such as a missing file or a damaged PDF, reaches Glide as a failed
                // load.
                callback.onLoadFailed(e)
            }
        }

        // There is nothing left to release, because the use blocks have already closed everything.
        override fun cleanup() {}

        // Rendering is synchronous inside loadData, so there is no running work for cancel to
        // stop.
        override fun cancel() {}

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    class Factory : ModelLoaderFactory<ScanDocument, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ScanDocument, Bitmap> =
            ScanDocumentLoader()

        override fun teardown() {}
    }
}

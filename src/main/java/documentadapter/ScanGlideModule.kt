/*
 * Registers ScanDocumentLoader with Glide through the app's Glide module.
 */
package documentadapter

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.elrelin.melbenex.model.ScanDocument

/** Registers the ScanDocument thumbnail loader with Glide. */
@GlideModule
class ScanGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend places this loader ahead of any other ScanDocument-to-Bitmap loader, so Glide
        // tries it first.
        registry.prepend(ScanDocument::class.java, Bitmap::class.java, ScanDocumentLoader.Factory())
    }
}

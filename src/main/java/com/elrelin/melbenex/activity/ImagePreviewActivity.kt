/*
 * Loads one image from a file path into the preview view. onCreate sets up the toolbar with an up
 * arrow, titles it with the file's last path segment, and passes the same path string to Glide for
 * loading into the image view. The up arrow closes the screen.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.lanbenix.file.recovery.R
import java.io.File

/**
 * Shows one image full screen; its path comes in the "path" extra.
 */
class ImagePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val path = intent.getStringExtra("path")
        // If the extra is missing, path is null and the title is set to null instead of throwing.
        // For example, /sdcard/DCIM/a.jpg is titled a.jpg.
        supportActionBar?.title = path?.let { File(it).name }
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.image_preview))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing returns to whichever screen started the preview, and the method reports the
        // event as handled.
        finish()
        return true
    }
}

/*
 * A result screen with a single button. It keeps no state and returns nothing to its caller.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.file.recovery.R

/** Shown when a scan found nothing; the button (and back) returns to the screen that scanned. */
class NoFileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_file)
        // finish() removes this screen without starting another one.
        findViewById<Button>(R.id.btn_back).setOnClickListener { finish() }
    }
}

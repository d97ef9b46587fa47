/*
 * Fills an about screen. onCreate sets up the toolbar with an up arrow, reads the installed
 * version name from the package manager, and writes it, together with the app name string, into
 * two text views. Up is routed through the back dispatcher, so any registered back callbacks run
 * just as they would for a back press.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanbenix.file.recovery.R

/**
 * App info: the app's name and installed version.
 */
class InfoActivity : AppCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Flags 0 asks for the basic package record only, and the query is for the app's own
        // package name.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_app_name).text = getString(R.string.app_name)
        // version_name is used as a format string, with the version name as its one argument.
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.version_name, versionName)
    }
}

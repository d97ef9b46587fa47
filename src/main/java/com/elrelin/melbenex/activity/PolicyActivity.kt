/*
 * Shows the bundled policy page in a WebView under a toolbar whose up arrow acts as back.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityPolicyBinding

class PolicyActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivityPolicyBinding.inflate(layoutInflater)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the up arrow through the back dispatcher, so it behaves like system back;
        // returning true marks the event handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The android_asset path reads policy.html from the app's packaged assets folder.
        binding.webView.loadUrl("file:///android_asset/policy.html")
    }
}

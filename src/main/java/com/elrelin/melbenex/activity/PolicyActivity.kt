package com.elrelin.melbenex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ActivityPolicyBinding

class PolicyActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivityPolicyBinding.inflate(layoutInflater)
    }

    override fun n0(): Boolean {
        d().e()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        p0(binding.toolbar)
        h0()?.X(true)
        h0()?.b0(true)
        binding.webView.loadUrl("file:///android_asset/policy.html")
    }
}

/*
 * Shows the outcome of a file restore: the restored count from the "value" extra and a toolbar
 * title chosen from the "type" extra. The share button opens DataRecoveryActivity with
 * ACTION_SHOW_RATE and closes this screen. If preferences say the app is not yet rated, a rating
 * bottom sheet is shown. Its RatingCallback marks the app rated and dismisses the sheet. Back and
 * the toolbar's up button both leave through a full-screen ad.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import app.contacts.AppPreferences
import app.databinding.RestoreResultActivityBinding
import rating.BottomSheetPromptFragment
import rating.RatingFragment

class RestoreResultActivity : AppCompatActivity(), RatingFragment.RatingCallback {
    private var title = ""

    private lateinit var binding: RestoreResultActivityBinding
    private var rateDialog: BottomSheetPromptFragment? = null

    private fun setupShareButton() {
        // A missing "value" extra shows 0.
        binding.countText.text = intent.getIntExtra("value", 0).toString()
        binding.restoredToText.text =
            getString(R.string.file_restored_to) + "\n/DataRecovery"

        // Built once and reused on every tap; this screen finishes after launching it.
        val sendIntent = Intent(this, DataRecoveryActivity::class.java)
        sendIntent.action = DataRecoveryActivity.ACTION_SHOW_RATE

        binding.shareButton.setOnClickListener {
            startActivity(sendIntent)
            finish()
        }
    }

    private var recoveryType: Int = 0

    private fun setupToolbar() {
        // Values that match none of the four FileType types fall through to the generic
        // recover_successfully title.
        recoveryType = intent.getIntExtra("type", -1)
        title = when (recoveryType) {
            FileType.PHOTO.type -> {
                getString(R.string.photo_recovery)
            }

            FileType.VIDEO.type -> {
                getString(R.string.video_recovery)
            }

            FileType.AUDIO.type -> {
                getString(R.string.audio_recovery)
            }

            FileType.DOCUMENT.type -> {
                getString(R.string.document_recovery)
            }

            else -> {
                getString(R.string.recover_successfully)
            }
        }
        binding.toolbar.title = title
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun showRateDialog() {
        // Created lazily once and kept, so repeated calls reuse the same fragment.
        if (rateDialog == null) {
            rateDialog = BottomSheetPromptFragment.newInstance(packageName)
        }

        // show(manager, tag) gives the fragment a tag, so a non-null tag means it was already
        // added and must not be shown again.
        if (rateDialog?.tag == null) {
            try {
                // show throws IllegalStateException if the activity state has already been saved;
                // that case is only printed and the sheet is skipped.
                rateDialog?.show(
                    supportFragmentManager,
                    BottomSheetPromptFragment::class.java.simpleName,
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onRatingAction() {
        // getInstance may return null, in which case the rated flag is not stored.
        AppPreferences.getInstance(this)?.isRated = true
        rateDialog?.apply {
            if (isVisible) {
                // Dismisses only a visible sheet; an unshown or hidden sheet is left alone.
                dismiss()
            }
        }
    }

    override fun onBackPressed() {
        AdsManager.getInstance().showFullScreenAd(this) { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RestoreResultActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupShareButton()

        // Comparing with false means null preferences skip the prompt.
        if (AppPreferences.getInstance(this)?.isRated == false) {
            showRateDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow takes the same ad-then-finish path as the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

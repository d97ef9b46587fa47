/*
 * Shows one contact passed in the launching intent: its photo, name, phone numbers, emails and
 * birthdays. If no contact arrives, the activity finishes at once without binding anything. Back
 * and Up both go through an interstitial from AdsManager before finishing.
 */
package com.elrelin.melbenex.recoverycontact

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ContactDetailBinding
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.recoverycontact.model.ContactModel

class ContactDetailActivity : AppCompatActivity() {
    private val binding by lazy { ContactDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // The key is the one ContactActivity writes, and a missing extra gives null here.
        val contact = intent.getSerializableExtra(
            ContactActivity.EXTRA_CONTACT_ITEM
        ) as ContactModel?
        if (contact != null) {
            bindContact(contact)
        } else {
            finish()
        }

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun bindContact(contact: ContactModel) = with(binding) {
        // The person icon is shown while the photo loads and again if loading fails.
        Glide.with(this@ContactDetailActivity)
            .load(contact.photoUri)
            .placeholder(R.drawable.ic_contact_person)
            .error(R.drawable.ic_contact_person)
            .into(imageView)

        nameText.text = contact.name
        // Each list is shown one entry per line, and an empty list gives empty text.
        numberText.text = TextUtils.join("\n", contact.phoneNumbers)
        emailText.text = TextUtils.join("\n", contact.emails)
        birthdayText.text = TextUtils.join("\n", contact.birthdays)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Up reuses onBackPressed, so it also goes through the interstitial.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

}

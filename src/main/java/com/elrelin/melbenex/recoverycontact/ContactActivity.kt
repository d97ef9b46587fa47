/*
 * Shows recovered contacts in a single-column list under month headers, built from a copy of
 * MainActivity.contactList. onCreate sets up the toolbar and grid, then loadContacts fills both
 * adapters and wires the row callbacks, and only then is the title set to the contact count.
 * Saving a contact and leaving the screen are each passed as the callback to AdsManager's
 * showInterstitialAd, while opening a contact starts the detail screen directly.
 */
package com.elrelin.melbenex.recoverycontact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.contacts.ContactManager
import app.databinding.ContactActivityBinding
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.activity.InfoActivity
import com.elrelin.melbenex.activity.MainActivity
import com.elrelin.melbenex.activity.PurchaseActivity
import com.elrelin.melbenex.model.DateSection
import com.elrelin.melbenex.recoverycontact.model.ContactModel
import com.elrelin.melbenex.views.GridLayoutManagerWrapper
import contactadapter.ContactAdapter
import sectioned.DateHeaderAdapter
import sectioned.SectionWrapperAdapter

class ContactActivity : AppCompatActivity() {
    private val binding by lazy { ContactActivityBinding.inflate(layoutInflater) }
    private val contactAdapter by lazy { ContactAdapter() }
    private val sectionAdapter by lazy { DateHeaderAdapter() }
    /**
     * Filled once by loadContacts, and its order sets both the row positions and the section start
     * indices.
     */
    var contacts = ArrayList<ContactModel>()
    companion object {
        // Shared by every instance of the activity: it is set true in onStart and set false in
        // onDestroy.
        var inForeground = false
        fun isInForeground() = inForeground
        const val EXTRA_CONTACT_ITEM = "contact_item"
    }

    private fun loadContacts() {
        // clone copies the list but not the ContactModel objects, so this screen's list can grow
        // or shrink without touching MainActivity.contactList.
        contacts.addAll(MainActivity.contactList.clone() as ArrayList<ContactModel>)
        contactAdapter.setContacts(contacts)

        // Each section starts at the index of its first contact
        val sections = buildList {
            var index = 0
            // Example: months A, A, B, B, B, C give sections at 0, 2 and 5. groupBy keeps the
            // order in which keys are first seen but gathers every match, so the indices line up
            // with rows only if contacts of the same month are already adjacent.
            contacts.groupBy { it.monthDateString }
                .forEach { (date, files) ->
                    add(DateSection(index, date))
                    index += files.size
                }
        }

        sectionAdapter.setSections(sections)

        contactAdapter.setOnContactSelected { contact ->
            AdsManager.getInstance().showInterstitialAd(this) {
                // The insert runs only when showInterstitialAd invokes this lambda.
                ContactManager.insertContact(this, contact)
            }
        }

        contactAdapter.setOnContactOpen { contact ->
            val intent = Intent(this, ContactDetailActivity::class.java)
            // ContactDetailActivity reads this key with getSerializableExtra and finishes if it
            // gets null.
            intent.putExtra(EXTRA_CONTACT_ITEM, contact)
            startActivity(intent)
        }

        // A single RecyclerView shows both the month headers and the contact rows, and it is
        // attached only after both adapters hold their data.
        binding.gvFolder.adapter = SectionWrapperAdapter(
            binding.gvFolder,
            sectionAdapter,
            contactAdapter
        )
    }

    override fun onStart() {
        super.onStart()
        inForeground = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.select_pro -> {
                // DocumentScanActivity checks this same request code 222 when the purchase screen
                // returns.
                startActivityForResult(
                    Intent(this, PurchaseActivity::class.java),
                    222
                )
            }

            R.id.select_info -> {
                startActivity(Intent(this, InfoActivity::class.java))
            }

            // Up goes through onBackPressed, so it gets the same interstitial before finishing.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this) {
            // The screen closes only from the ad callback, not directly on the back press.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        inForeground = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        loadContacts()
        // This must come after loadContacts, which fills contacts, and it replaces the title set
        // in setupToolbar.
        binding.toolbar.title = "${contacts.size} ${getString(R.string.contacts)}"
    }

    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.contact_recovery)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.gvFolder.recycledViewPool.clear()
        binding.gvFolder.isNestedScrollingEnabled = false
        // A grid with a span count of 1 lays out one item per row.
        binding.gvFolder.layoutManager = GridLayoutManagerWrapper(this, 1)
        binding.gvFolder.itemAnimator = null
    }
}

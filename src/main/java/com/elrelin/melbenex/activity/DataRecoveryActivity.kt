/*
 * Hosts a five-tab pager of recovery lists for photos, videos, audios, documents and zip files,
 * with onCreate building the toolbar and the pager. Each tab's default label is replaced by a
 * custom TextView whose selected state follows the TabLayout selection. onResume asks every page
 * fragment to reload, so the lists are fresh whenever the screen returns to the foreground. Back
 * and the toolbar's up arrow both go through an interstitial ad before the activity finishes.
 */
package com.elrelin.melbenex.activity

import app.adapter.TabsPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.google.android.material.tabs.TabLayout
import app.databinding.DataRecoveryBinding
import app.extensions.attachTabLabels
import fragment.AudiosFragment
import fragment.FileFragment
import fragment.PhotosFragment
import fragment.VideosFragment

class DataRecoveryActivity : AppCompatActivity() {

    companion object {
        const val ACTION_SHOW_RATE = "action_show_rate"
    }

    /**
     * Each fragment is built once, on first access, and that same instance is both added to the
     * pager and refreshed in onResume.
     */
    private val photosFragment by lazy { PhotosFragment() }
    private val videosFragment by lazy { VideosFragment() }
    private val audiosFragment by lazy { AudiosFragment() }
    /**
     * The two FileFragment instances differ only in the flag: false for the documents tab, true
     * for the zip tab.
     */
    private val documentsFragment by lazy { FileFragment.newInstance(false) }
    private val zipFragment by lazy { FileFragment.newInstance(true) }
    private lateinit var binding: DataRecoveryBinding

    /**
     * Runs after setupViewPager, since onCreate precedes onResume, so the lazy delegates return
     * the fragments already handed to the pager.
     */
    private fun refreshFragments() {
        photosFragment.refreshData()
        videosFragment.refreshData()
        audiosFragment.refreshData()
        documentsFragment.reloadFiles()
        zipFragment.reloadFiles()
    }

    /**
     * The addFragment order fixes the tab indices 0 to 4 that setupCustomTabs relies on.
     */
    private fun setupViewPager() {
        val tabAdapter = TabsPagerAdapter(this)
        tabAdapter.apply {
            addFragment(photosFragment, resources.getString(R.string.recover_photos))
            addFragment(videosFragment, resources.getString(R.string.recover_videos))
            addFragment(audiosFragment, resources.getString(R.string.recover_audios))
            addFragment(documentsFragment, resources.getString(R.string.documents))
            addFragment(zipFragment, resources.getString(R.string.zip))
        }
        binding.recoveredPager.adapter = tabAdapter
        binding.recoveredTab.attachTabLabels(binding.recoveredPager, tabAdapter.titles)
        // Must follow attachTabLabels, because getTabAt returns null until the tabs exist, and the
        // safe calls would then skip the custom views.
        setupCustomTabs()

        // Toggling isSelected on the custom TextView lets the custom_tab layout style the active
        // tab itself.
        binding.recoveredTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).isSelected = false
            }

            // Reselecting a tab deliberately does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Inflating with a null parent is what the InflateParams suppression covers, and each index
     * passed to getTabAt must match the addFragment order in setupViewPager.
     */
    @SuppressLint("InflateParams")
    private fun setupCustomTabs() {
        val photosTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        photosTab.text = resources.getString(R.string.recover_photos)
        binding.recoveredTab.getTabAt(0)?.customView = photosTab

        val videosTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        videosTab.text = resources.getString(R.string.recover_videos)
        binding.recoveredTab.getTabAt(1)?.customView = videosTab

        val audiosTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        audiosTab.text = resources.getString(R.string.recover_audios)
        binding.recoveredTab.getTabAt(2)?.customView = audiosTab

        val documentsTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        documentsTab.text = resources.getString(R.string.documents)
        binding.recoveredTab.getTabAt(3)?.customView = documentsTab

        val zipTab = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
        zipTab.text = resources.getString(R.string.zip)
        binding.recoveredTab.getTabAt(4)?.customView = zipTab
    }

    /**
     * finish runs only in the ad callback, so the activity stays open until the interstitial flow
     * reports back.
     */
    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataRecoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routing the up arrow through onBackPressed makes it show the same interstitial as the
        // back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        refreshFragments()
    }

}

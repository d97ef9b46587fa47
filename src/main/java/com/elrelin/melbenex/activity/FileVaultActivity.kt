package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import cb.u0_2
import com.lanbenix.adsmodule.AdsManager
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.HideAudio
import com.elrelin.melbenex.model.HideFile
import com.elrelin.melbenex.model.PhotoItem
import com.elrelin.melbenex.model.VideoAlbumItem
import app.contacts.AppExecutors
import app.contacts.HideImageRepository
import app.contacts.HideVideoAlbums
import app.databinding.FileVaultBinding
import db.f_2
import java.io.File
import app.melbenex.service.AudioRecoveryManager
import app.melbenex.service.MelbeNexManager
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.ImageRepository

/**
 * Vault entry screen that shows how many hidden items there are of each type and opens the
 * matching screen for each.
 */
class FileVaultActivity : BaseHideActivity() {

    private val binding by lazy {
        FileVaultBinding.inflate(layoutInflater)
    }

    private val photoManager by lazy {
        ImageRepository(this)
    }

    private val videoManager by lazy {
        HiddenVideoProvider(this)
    }

    private val audioManager by lazy {
        AudioRecoveryManager(this)
    }

    private val documentManager by lazy {
        MelbeNexManager(this)
    }

    private fun setClickListeners() {
        binding.apply {
            // These screens can change the hidden items, and onResume refreshes the counts when
            // the user returns.
            cvImage.setOnClickListener {
                startActivity(Intent(this@FileVaultActivity, HidePhotoActivity::class.java))
            }
            cvVideo.setOnClickListener {
                startActivity(Intent(this@FileVaultActivity, HideVideoActivity::class.java))
            }
            cvAudio.setOnClickListener {
                startActivity(Intent(this@FileVaultActivity, HideAudioActivity::class.java))
            }
            cvDocument.setOnClickListener {
                startActivity(Intent(this@FileVaultActivity, HideFileActivity::class.java))
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.X(true)
        supportActionBar?.b0(true)
    }

    override fun onBackPressed() {
        AdsManager.getInstance().showInterstitialAd(this@FileVaultActivity) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        setClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            d().e()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Loading counts here, rather than in onCreate, keeps them current after returning from
        // any of the hide screens.
        loadCounts()
    }

    private fun loadCounts() {
        // All four loaders are given the same -1 group argument.
        HideImageRepository.getImagesOfGroup(photoManager, -1)
            .O1(zb.b_2.e())
            .i1(ab.b_2.e())
            .d(object : u0_2<MutableList<PhotoItem>> {
                // The subscription is registered through BaseHideActivity's addDisposable instead
                // of being kept here.
                override fun a(d: f_2) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(photoDefault: MutableList<PhotoItem>) {
                    binding.tvPhotoCount.text = photoDefault.size.toString()
                }
            })
        HideVideoAlbums.getDefaultAlbum(this, videoManager)
            .O1(zb.b_2.e())
            .i1(ab.b_2.e())
            .d(object : u0_2<VideoAlbumItem> {
                override fun a(d: f_2) {
                    addDisposable(d)
                }

                override fun onSuccess(videoAlbum: VideoAlbumItem) {
                    binding.tvVideoCount.text = videoAlbum.videos.size.toString()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })

        // Existence checks and database deletes run on the disk IO executor. Only the text update
        // is posted back to the UI thread, which views require.
        AppExecutors.getInstance().diskIO().execute {
            val audios = audioManager.getAudiosOfGroup(-1)
            // An empty list skips pruning, and the count shows 0.
            if (audios.size != 0) {
                deleteMissingAudios(audios)
            }
            runOnUiThread {
                // The size is read after pruning, so the count leaves out entries whose file was
                // gone.
                binding.tvAudioCount.text = audios.size.toString()
            }
        }

        AppExecutors.getInstance().diskIO().execute {
            val documents = documentManager.getFilesOfGroup(-1)
            if (documents.size != 0) {
                deleteMissingDocuments(documents)
            }
            runOnUiThread {
                binding.tvDocumentCount.text = documents.size.toString()
            }
        }
    }

    // Drops entries whose hidden file no longer exists, from the database and from the list.
    private fun deleteMissingAudios(listAudios: MutableList<HideAudio>) {
        // An explicit iterator allows removal during traversal. Calling listAudios.remove inside a
        // for loop would throw ConcurrentModificationException.
        val iterator = listAudios.iterator()
        while (iterator.hasNext()) {
            val dataItem: HideAudio = iterator.next()
            if (dataItem != null) {
                val file = File(dataItem.newPathUrl)
                if (!file.exists()) {
                    // The database row is deleted first, and then the same entry is dropped from
                    // the in-memory list used for the count.
                    AppDatabase.getInstance(applicationContext).hideAudioDao().delete(dataItem)
                    iterator.remove()
                }
            }
        }
    }

    // Drops entries whose hidden file no longer exists, from the database and from the list.
    private fun deleteMissingDocuments(listDocument: MutableList<HideFile>) {
        // As with audios, iterator.remove keeps removal during the loop valid.
        val iterator = listDocument.iterator()
        while (iterator.hasNext()) {
            val dataItem: HideFile = iterator.next()
            if (dataItem != null) {
                val file = File(dataItem.newPathUrl)
                if (!file.exists()) {
                    AppDatabase.getInstance(applicationContext).hideFileDao().delete(dataItem)
                    iterator.remove()
                }
            }
        }
    }
}

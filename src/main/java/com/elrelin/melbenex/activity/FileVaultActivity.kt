/*
 * Shows a vault dashboard with four cards that open the photo, video, audio and document hide
 * screens, each card with a count label refreshed on every onResume. Photo and video counts come
 * from Rx Singles run on the IO scheduler and observed on the main thread. Their Disposables are
 * handed to addDisposable from the base activity. Audio and document counts are read on the
 * AppExecutors disk IO thread, which first purges database rows whose hidden file is gone and then
 * posts the count back with runOnUiThread. The four data managers are built lazily with this
 * activity as their context.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import io.reactivex.rxjava3.core.SingleObserver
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
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import app.melbenex.service.AudioRecoveryManager
import app.melbenex.service.MelbeNexManager
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.ImageRepository

class FileVaultActivity : BaseHideActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate, so the same binding instance
     * backs every later view lookup.
     */
    private val binding by lazy {
        FileVaultBinding.inflate(layoutInflater)
    }

    /**
     * Lazily created, so each manager is built only when loadCounts first asks for it.
     */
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

    /**
     * Each card only starts its hide screen, and the counts shown here are refreshed when this
     * activity resumes afterwards.
     */
    private fun setClickListeners() {
        binding.apply {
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
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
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
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means counts change after the user hides or unhides items on the screens
        // launched from the cards.
        loadCounts()
    }

    private fun loadCounts() {
        // The photo count is the size of the list the repository returns for group -1.
        HideImageRepository.getImagesOfGroup(photoManager, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<PhotoItem>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onSuccess(photoDefault: List<PhotoItem>) {
                    binding.tvPhotoCount.text = photoDefault.size.toString()
                }
            })
        // The video count is the size of the default album's videos list, not a separate count
        // query.
        HideVideoAlbums.getDefaultAlbum(this, videoManager)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<VideoAlbumItem> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(videoAlbum: VideoAlbumItem) {
                    binding.tvVideoCount.text = videoAlbum.videos.size.toString()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })

        // The database and file checks run off the main thread. The purge happens only for a
        // non-empty list, and the label shows the size after the purge, so 5 rows with 2 missing
        // files leaves 2 rows deleted and shows 3.
        AppExecutors.getInstance().diskIO().execute {
            val audios = audioManager.getHiddenAudios(-1)
            if (audios.size != 0) {
                deleteMissingAudios(audios)
            }
            // Views are updated only on the main thread, so the count is posted back instead of
            // being set from the IO thread.
            runOnUiThread {
                binding.tvAudioCount.text = audios.size.toString()
            }
        }

        // This mirrors the audio path for hidden documents, with the same purge-then-count order.
        AppExecutors.getInstance().diskIO().execute {
            val documents = documentManager.getHiddenFiles(-1)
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
        // Removing through the iterator keeps the list consistent while it is traversed, so the
        // caller's list ends up holding only the surviving entries.
        val iterator = listAudios.iterator()
        while (iterator.hasNext()) {
            val dataItem: HideAudio = iterator.next()
            if (dataItem != null) {
                val file = File(dataItem.newPathUrl)
                if (!file.exists()) {
                    // The row is deleted on the calling thread, which is the disk IO executor when
                    // called from loadCounts.
                    AppDatabase.getInstance(applicationContext).hideAudioDao().delete(dataItem)
                    iterator.remove()
                }
            }
        }
    }

    // Drops entries whose hidden file no longer exists, from the database and from the list.
    private fun deleteMissingDocuments(listDocument: MutableList<HideFile>) {
        // This is the same pattern as deleteMissingAudios, applied to HideFile rows through
        // hideFileDao.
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

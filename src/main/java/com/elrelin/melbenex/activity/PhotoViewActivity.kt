/*
 * Displays hidden photos in one of two ways: a single image passed as a parcelable in the intent,
 * or a swipeable pager over a group loaded through ImageRepository. The intent's
 * "hide_image_style" int picks the mode and which actions apply. Styles -3 and -4 act on
 * currentItem, other styles act on photos at position, and -2 and -4 hide the recover button.
 * Recover and delete first confirm through base-class dialogs. They then do database or file work
 * on the disk executor and return to the UI thread to drop the page or finish with a result. The
 * removed flag lets back report that something changed.
 */
package com.elrelin.melbenex.activity

import android.os.Bundle
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.adapter.PhotoPagerAdapter
import app.contacts.AppExecutors
import app.contacts.FileHelper
import app.contacts.HideImageRepository
import app.databinding.ActivityPhotoViewBinding
import app.extensions.isRtl
import app.melbenex.service.MelbeNexManager
import app.melbenex.service.ImageRepository
import dialog.PhotoInfoDialog
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.data.AppDatabase
import com.elrelin.melbenex.model.HideFile
import com.elrelin.melbenex.model.PhotoItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PhotoViewActivity : BaseHideActivity() {
    private val binding: ActivityPhotoViewBinding by lazy { ActivityPhotoViewBinding.inflate(layoutInflater) }

    /**
     * Index into photos of the shown page. The page listener keeps it in sync, and
     * removeCurrentPhoto clamps it after a removal.
     */
    private var position = 0
    /**
     * Set after any removal, so onBackPressed finishes with a result instead of a plain finish.
     */
    private var removed = false

    private val photos = ArrayList<PhotoItem>()
    private lateinit var pagerAdapter: PhotoPagerAdapter

    /**
     * Filled only in the single-image styles -3 and -4; it stays null in pager mode.
     */
    private var currentItem: PhotoItem? = null

    /**
     * A missing extra gives -1, which selects the pager and the ">= -1" branches of recover and
     * delete.
     */
    private var hideStyle: Int = 0

    private lateinit var imageService: ImageRepository
    private lateinit var fileService: MelbeNexManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // An empty builder enables no VM checks, so no VM-level StrictMode penalties apply
        // afterwards.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        setupToolbar(binding.toolbar, true)
        imageService = ImageRepository(this)
        fileService = MelbeNexManager(this)
        setupFromIntent()
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_bar_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar arrow goes through onBackPressed, so it also shows the interstitial and
            // applies the result logic.
            android.R.id.home -> onBackPressed()

            R.id.info -> showInfoDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupFromIntent() {
        hideStyle = intent.getIntExtra("hide_image_style", -1)
        // Styles -3 and -4 show the single image passed in the intent, others page through a list
        when (hideStyle) {
            -3, -4 -> {
                setupSingleImage()
            }

            else -> {
                setupPager()
            }
        }
        // Styles -2 and -4 offer no recover action, so its frame is removed.
        if (hideStyle == -2 || hideStyle == -4) {
            binding.recoveryFrame.visibility = View.GONE
        }
    }

    private fun setupPager() {
        binding.photoImage.visibility = View.GONE

        // Starting page; photos is still empty here, so the page is applied only when loadPhotos
        // delivers the list.
        position = intent.getIntExtra("position_image", 0)

        pagerAdapter = PhotoPagerAdapter(photos)

        if (isRtl()) binding.photoPager.rotation = 180F

        binding.photoPager.adapter = pagerAdapter
        binding.photoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {}
            // Indexes photos directly, so this assumes the pager only reports pages that exist in
            // the list.
            override fun onPageSelected(position: Int) {
                this@PhotoViewActivity.position = position
                setToolbarTitle(photos[this@PhotoViewActivity.position].displayName)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        loadPhotos()
    }

    private fun setupSingleImage() {
        binding.photoPager.visibility = View.GONE
        // If the extra is absent, nothing is loaded and share, info and delete find no item and do
        // nothing.
        currentItem = intent.getParcelableExtra("image_hide")
        currentItem?.let { image ->
            Glide.with(this).load(image.pathPhoto).placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder).into(binding.photoImage)
            setToolbarTitle(image.displayName)
        }
    }

    private fun setupClickListeners() {
        binding.recoveryFrame.setOnClickListener {
            restoreCurrentPhoto()
        }
        binding.deleteFrame.setOnClickListener { _ ->
            deleteCurrentPhoto()
        }
        binding.shareFrame.setOnClickListener {
            shareCurrentPhoto()
        }
    }

    private fun shareCurrentPhoto() {
        // Uses the same source choice as showInfoDialog. getOrNull returns null before the list
        // loads, so share then does nothing.
        val current: PhotoItem? = if (hideStyle == -4 || hideStyle == -3) {
            currentItem
        } else {
            photos.getOrNull(position)
        }
        current?.let {
            FileHelper.shareImage(it.pathPhoto, this)
        }
    }

    private fun restoreCurrentPhoto() {
        showRecoverDialog({
            AppExecutors.getInstance().getDiskIO().execute {
                when {
                    // Only pager styles reach here. The index guard covers a tap before the list
                    // loads, when photos is empty. Styles -2 and -4 fall to the empty branch, and
                    // their recover frame is hidden anyway.
                    hideStyle >= -1 -> {
                        if (position < photos.size) {
                            imageService.restorePhoto(photos[position])
                            runOnUiThread { removeCurrentPhoto() }
                        }
                    }

                    hideStyle == -3 -> {
                        currentItem?.let {
                            // Rebuilds a HideFile from the PhotoItem's fields so fileService can
                            // restore it.
                            fileService.restoreFile(
                                HideFile(it.id, it.type.toInt(), it.displayName, it.oldPathPhoto, it.pathPhoto, it.moveDate)
                            )
                        }
                        // Finishes with a result even when currentItem was null and nothing was
                        // restored.
                        runOnUiThread {
                            finishWithResult()
                        }
                    }

                    else -> {}
                }
            }
        }, {})
    }

    private fun deleteCurrentPhoto() {
        showDeleteDialog({
            AppExecutors.getInstance().getDiskIO().execute {
                when {
                    hideStyle >= -1 -> {
                        // Same guard as recover: no photo is current before the list loads.
                        if (position < photos.size) {
                            // Removes only the database row with that id.
                            AppDatabase.getInstance(baseContext).hideImageDao().deleteById(photos[position].id)
                            runOnUiThread { removeCurrentPhoto() }
                        }
                    }

                    // Covers -3 and -4. Only -3 deletes a hideFileDao row, but both finish with a
                    // result, while -2 does nothing.
                    hideStyle != -2 -> {
                        currentItem?.let {
                            if (hideStyle == -3) {
                                AppDatabase.getInstance(baseContext).hideFileDao().deleteById(it.id)
                            }
                            runOnUiThread { finishWithResult() }
                        }
                    }

                    else -> {}
                }
            }
        }, {})
    }

    private fun showInfoDialog() {
        val item = if (hideStyle == -4 || hideStyle == -3) {
            currentItem
        } else {
            photos.getOrNull(position)
        }
        item?.let {
            PhotoInfoDialog(this, it).show()
        }
    }

    override fun onBackPressed() {
        // Finishing waits for the ad callback; the result is set only if a photo was removed.
        AdsManager.getInstance().showInterstitialAd(this) {
            if (removed) finishWithResult() else finish()
        }
    }

    /**
     * Runs on the UI thread after the disk work. For example, with 3 photos and position 2, the
     * list drops to 2 and position becomes min(2, 1) = 1, the new last page. Removing the only
     * photo finishes with a result instead.
     */
    private fun removeCurrentPhoto() {
        removed = true
        photos.removeAt(position)
        if (photos.isEmpty()) {
            finishWithResult()
        } else {
            pagerAdapter.notifyDataSetChanged()
            position = Math.min(position, photos.size - 1)
            binding.photoPager.setCurrentItem(position)
        }
    }

    private fun loadPhotos() {
        // Loads the group for hideStyle on the io scheduler and delivers it on the main thread.
        // The subscription is handed to addDisposable. An error is only printed, leaving the pager
        // empty.
        HideImageRepository.getImagesOfGroup(imageService, hideStyle).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<PhotoItem>> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onSuccess(photoItems: List<PhotoItem>) {
                updatePhotoList(photoItems)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    private fun updatePhotoList(list: List<PhotoItem>) {
        photos.clear()
        photos.addAll(list)
        pagerAdapter.notifyDataSetChanged()
        // Jumps to the intent's starting page without animation, then titles the toolbar from the
        // photo at that page.
        binding.photoPager.setCurrentItem(position, false)
        setToolbarTitle(photos[position].displayName)
    }
}

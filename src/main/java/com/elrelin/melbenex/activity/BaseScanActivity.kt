/*
 * Base for the scan screens: it keeps the user's size, length and time filter choices, edits them
 * in a filter dialog opened from the toolbar menu, and turns them into predicate lists through the
 * get methods at the end. When the dialog applies new choices, the stored lists are replaced, the
 * menu icon is refreshed and the subclass is told through onFiltersChanged. Restores of selected
 * items run on an io thread while a progress dialog on the main thread shows the count, and a
 * result screen opens after an interstitial ad. System back and toolbar home both pass through an
 * interstitial ad before finishing. Restore subscriptions are held in one CompositeDisposable that
 * onDestroy clears.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.FileType
import com.elrelin.melbenex.model.LengthFilter
import com.elrelin.melbenex.model.ScanModel
import com.elrelin.melbenex.model.ScanVideo
import com.elrelin.melbenex.model.SizeFilter
import com.elrelin.melbenex.model.TimeFilter
import com.elrelin.melbenex.recoveryaudio.AudioScanActivity
import com.elrelin.melbenex.recoverydocument.DocumentScanActivity
import com.elrelin.melbenex.recoveryphoto.PhotoScanActivity
import com.elrelin.melbenex.recoveryvideo.VideoScanActivity
import app.media.RestoringDialog
import app.ui.dialog.FilterDialog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.contacts.RestoreProgressEmitter

abstract class BaseScanActivity : AppCompatActivity() {
    /**
     * Created on first use, so onDestroy creates it even when no restore ever ran.
     */
    protected val progressDialog: RestoringDialog by lazy { RestoringDialog(this) }
    /**
     * Holds restore subscriptions added in onSubscribe, so clearing it in onDestroy cancels any
     * restore still running.
     */
    private var disposables = CompositeDisposable()

    /**
     * Full lists of choices; the selections start as these same lists, and isAllFiltersSelected
     * measures them against these sizes.
     */
    private val defaultSizeFilters = listOf(SizeFilter.SMALL, SizeFilter.MEDIUM, SizeFilter.LARGE)
    private val defaultLengthFilters = listOf(
        LengthFilter.ZERO_TO_FIVE_MINUTES,
        LengthFilter.FIVE_TO_THIRTY_MINUTES,
        LengthFilter.THIRTY_PLUS_MINUTES
    )
    private val defaultTimeFilters = listOf(
        TimeFilter.SIX_MONTHS,
        TimeFilter.SIX_TO_TWELVE_MONTHS,
        TimeFilter.ONE_TO_TWO_YEARS,
        TimeFilter.TWO_PLUS_YEAR
    )

    /**
     * Replaced with a new list when the dialog applies, not changed in place here.
     */
    var selectedSizeFilters = defaultSizeFilters
    var selectedLengthFilters = defaultLengthFilters
    var selectedTimeFilters = defaultTimeFilters

    /**
     * Lazy, so the copies reflect the choices at the first menu tap; later opens pass the current
     * choices through setFilters.
     */
    protected val filterDialog: FilterDialog by lazy {
        FilterDialog(this, selectedSizeFilters.toMutableList(), selectedTimeFilters.toMutableList(), selectedLengthFilters.toMutableList())
    }

    /**
     * Runs after the dialog applies new choices and the menu has been invalidated.
     */
    abstract fun onFiltersChanged()

    companion object {
        // Set between onStart and onDestroy of a scan screen.
        var isScanRunning = false
    }

    protected open fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This enabled callback takes every back press, and the activity finishes only when
        // showInterstitialAd invokes its callback.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdsManager.getInstance().showInterstitialAd(this@BaseScanActivity) {
                    finish()
                }
            }
        })
    }

    protected open fun setupToolbar(toolbar: Toolbar, showHomeAsUp: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(showHomeAsUp)
            setDisplayShowHomeEnabled(showHomeAsUp)
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu, so the icon follows the current choices.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan, menu)
        menu?.findItem(R.id.select_filter)?.setIcon(
            if (isAllFiltersSelected()) R.drawable.ic_filter
            else R.drawable.ic_filter_fill
        )
        return true
    }

    override fun onStart() {
        super.onStart()
        isScanRunning = true
    }

    override fun onDestroy() {
        // Cancels running restores so their callbacks never reach a destroyed activity, and
        // closes their progress dialog with it.
        disposables.clear()
        progressDialog.dismiss()
        isScanRunning = false
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through the back dispatcher, so it shows the same interstitial before
            // finishing.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            R.id.select_pro -> startActivityForResult(
                Intent(this, PurchaseActivity::class.java),
                222
            )

            R.id.select_filter -> {
                // Stops a second tap from showing the dialog again and re-registering its listener
                // while it is open.
                if (!filterDialog.isShowing) {
                    // Each list is copied with toList, so later edits inside the dialog do not
                    // change the stored choices.
                    filterDialog.setOnApplyListener { sizeFilters, timeFilters, lengthFilters ->
                        selectedSizeFilters = sizeFilters.toList()
                        selectedTimeFilters = timeFilters.toList()
                        selectedLengthFilters = lengthFilters.toList()
                        invalidateOptionsMenu() // Update filter icon
                        onFiltersChanged()
                    }
                    filterDialog.show()
                    // The title follows the subclass type, and any other subclass gets the photo
                    // title.
                    val title = when (this) {
                        is PhotoScanActivity -> getString(R.string.photo_filter)
                        is VideoScanActivity -> getString(R.string.video_filter)
                        is AudioScanActivity -> getString(R.string.audio_filter)
                        is DocumentScanActivity -> getString(R.string.document_filter)
                        else -> getString(R.string.photo_filter)
                    }
                    // Called after show; the last argument is true only on the video screen.
                    filterDialog.setFilters(
                        selectedSizeFilters,
                        selectedTimeFilters,
                        selectedLengthFilters,
                        title,
                        this is VideoScanActivity
                    )
                }
            }

            else -> return super.onOptionsItemSelected(item)

        }
        return true
    }

    /**
     * Compares counts only: with two of three sizes chosen it returns false, and the menu shows
     * ic_filter_fill.
     */
    private fun isAllFiltersSelected(): Boolean {
        return selectedSizeFilters.size == defaultSizeFilters.size &&
                selectedLengthFilters.size == defaultLengthFilters.size &&
                selectedTimeFilters.size == defaultTimeFilters.size
    }

    /**
     * An empty selection shows a toast and starts nothing; otherwise the restore flow reports a
     * running count until it completes or fails.
     */
    protected fun restoreSelectedItems(selectedItems: List<ScanModel>, type: FileType) {
        if (selectedItems.isEmpty()) {
            Toast.makeText(this, getString(R.string.cannot_restore), Toast.LENGTH_LONG).show()
            return
        }

        // The flow runs on an io thread and its callbacks arrive on the main thread, where the
        // dialog and toasts are touched.
        RestoreProgressEmitter.restoreProgressFlow(this, selectedItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is registered first, so onDestroy can cancel the restore
                    // partway through.
                    addDisposable(d)
                    showProgressDialog()
                }

                override fun onNext(restoredCount: Int) {
                    updateProgress(restoredCount)
                }

                override fun onComplete() {
                    dismissProgressDialog()
                    AdsManager.getInstance().showInterstitialAd(this@BaseScanActivity) {
                        val intent = Intent(this@BaseScanActivity, RestoreResultActivity::class.java)
                        // "value" carries how many items were selected, not the last count the
                        // flow emitted.
                        intent.putExtra("value", selectedItems.size)
                        intent.putExtra("type", type.type)
                        startActivity(intent)
                    }
                }

                // A failed restore shows a toast and closes the dialog, and no result screen
                // opens.
                override fun onError(e: Throwable) {
                    Toast.makeText(
                        this@BaseScanActivity,
                        getString(R.string.error),
                        Toast.LENGTH_LONG
                    ).show()
                    dismissProgressDialog()
                }
            })
    }

    /**
     * showProgressDialog also calls this with 0 to reset the text.
     */
    open fun updateProgress(restoredCount: Int) {
        progressDialog.setProgressText(restoredCount)
    }

    protected open fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }


    open fun showProgressDialog() {
        // Showing a dialog on a finishing or destroyed activity fails, so skip it there. Progress
        // resets to 0 so an earlier run's count is not shown.
        if (!isFinishing && !isDestroyed) {
            updateProgress(0)
            progressDialog.show()
        }
    }

    protected open fun dismissProgressDialog() {
        // Skips dismiss when the dialog is not showing or the activity is finishing or destroyed.
        if (progressDialog.isShowing && !isFinishing && !isDestroyed) {
            progressDialog.dismiss()
        }
    }

    /**
     * Adds one predicate per chosen length bucket, and an empty choice gives an empty list. The
     * buckets are under 5, 5 up to 30, and 30 or more minutes, so every duration fits exactly one;
     * a 12 minute video (720000 ms) passes only FiveToThirtyMinutesFilter.
     */
    fun getLengthFilterPredicates(): List<(ScanVideo) -> Boolean> {
        val predicates = mutableListOf<(ScanVideo) -> Boolean>()
        if (selectedLengthFilters.contains(LengthFilter.ZERO_TO_FIVE_MINUTES)) {
            predicates.add(ZeroToFiveMinutesFilter)
        }
        if (selectedLengthFilters.contains(LengthFilter.FIVE_TO_THIRTY_MINUTES)) {
            predicates.add(FiveToThirtyMinutesFilter)
        }
        if (selectedLengthFilters.contains(LengthFilter.THIRTY_PLUS_MINUTES)) {
            predicates.add(ThirtyPlusMinutesFilter)
        }
        return predicates
    }

    /**
     * Adds one predicate per chosen size bucket. Small and medium share the SIZE_50_KB bound and
     * medium and large share SIZE_500_KB, but lengths below ONE_BYTE or equal to Long.MAX_VALUE
     * match none.
     */
    fun getSizeFilterPredicates(): List<(ScanModel) -> Boolean> {
        val predicates = mutableListOf<(ScanModel) -> Boolean>()
        if (selectedSizeFilters.contains(SizeFilter.SMALL)) {
            predicates.add(SmallSizeFilter)
        }
        if (selectedSizeFilters.contains(SizeFilter.MEDIUM)) {
            predicates.add(MediumSizeFilter)
        }
        if (selectedSizeFilters.contains(SizeFilter.LARGE)) {
            predicates.add(LargeSizeFilter)
        }
        return predicates
    }

    fun getTimeFilterPredicates(): List<(ScanModel) -> Boolean> {
        val predicates = mutableListOf<(ScanModel) -> Boolean>()
        // Read once, so all four time predicates measure age from the same instant, and
        // neighbouring ranges share their bounds.
        val currentTime = System.currentTimeMillis()

        if (selectedTimeFilters.contains(TimeFilter.SIX_MONTHS)) {
            predicates.add(SixMonthsFilter(currentTime))
        }
        if (selectedTimeFilters.contains(TimeFilter.SIX_TO_TWELVE_MONTHS)) {
            predicates.add(SixToTwelveMonthsFilter(currentTime))
        }
        if (selectedTimeFilters.contains(TimeFilter.ONE_TO_TWO_YEARS)) {
            predicates.add(OneToTwoYearsFilter(currentTime))
        }
        if (selectedTimeFilters.contains(TimeFilter.TWO_PLUS_YEAR)) {
            predicates.add(TwoPlusYearsFilter(currentTime))
        }
        return predicates
    }
}

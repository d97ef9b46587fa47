/*
 * Shows a splash screen whose progress bar fills over five seconds, then opens onboarding.
 * onCreate sets up the window, network helper, ad timeout and ads flag, starts billing and
 * launches the countdown. An RxJava interval ticks on the io scheduler and updates the bar on the
 * main thread. When the five-second take ends, or on error, an app-open ad is shown if the
 * activity is still started, and its callback opens the next screen.
 */
package com.elrelin.melbenex.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lanbenix.adsmodule.AdsManager
import com.lanbenix.adsmodule.AdUnitIds
import com.lanbenix.adsmodule.AppOpenManager
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import utils.NetworkUtils
import app.databinding.SplashBinding
import java.util.concurrent.TimeUnit
import prefs.AdsPreferences

class SplashActivity : BaseBillingActivity() {

    companion object {
        /**
         * Total countdown length in ms; with PROGRESS_INTERVAL this gives about 5000 / 50 = 100
         * ticks.
         */
        const val SPLASH_DURATION = 5000L
        const val PROGRESS_INTERVAL = 50L
    }

    private lateinit var binding: SplashBinding
    /**
     * Holds the interval subscription so onDestroy can stop it.
     */
    private val disposables = CompositeDisposable()
    private var navigated = false

    override fun getContentView(): View {
        // A window feature has to be requested before content is installed, so this comes before
        // inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SplashBinding.inflate(layoutInflater)
        return binding.root
    }

    fun startProgressCountdown() {
        // Set before subscribing, so the delayed and focus callbacks that check it do not start a
        // second interval.
        navigated = true
        // Cập nhật progress mỗi 50ms cho đến khi đạt SPLASH_DURATION
        Observable.interval(PROGRESS_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .take(SPLASH_DURATION, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Long) {
                    updateProgress(t)
                }

                override fun onError(e: Throwable) {
                    showAdThenOpen()
                }

                override fun onComplete() {
                    showAdThenOpen()
                }
            })
    }

    private fun updateProgress(tick: Long) {
        // The result equals the tick number: tick 40 gives 40 / 100 * 100 = 40, so the bar climbs
        // one step per 50 ms tick.
        val percent = (tick * 1f / 100L * 100).toInt()
        binding.linearProgressIndicator.progress = percent
    }

    fun loadLogo() {
        Glide.with(this)
            .load(R.mipmap.ic_launcher)
            .into(binding.imgIconApp)
    }

    fun openNextScreen() {
        // Read from the launch intent before the local val named intent shadows it; the action is
        // forwarded so onboarding sees how the app was opened.
        val action = intent.action
        val intent = Intent(this, OnboardingActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action?.let { setAction(it) }
        }
        startActivity(intent)
        finish()
    }

    private fun showAdThenOpen() {
        // visible is true only between onStart and onStop, so no ad is shown while the activity is
        // in the background.
        if (visible) {
            // kích hoạt quảng cáo trước khi mở màn hình tiếp theo
            AppOpenManager.getInstance().showAdIfAvailable(this) {
                openNextScreen()
            }
        } else {
            openNextScreen()
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.statusBarColor = Color.TRANSPARENT
        NetworkUtils.initialize(applicationContext, false)
        AdsManager.getInstance().setLoadTimeout(15000L)
        // The stored ads flag is applied before billing starts, so ad code sees the last saved
        // choice until purchases are queried.
        AdUnitIds.adsDisabled = AdsPreferences.isAdsDisabled(this)
        loadLogo()
        initBilling()
        startProgressCountdown()
        Handler(mainLooper).postDelayed({
            if (!isFinishing && !navigated) {
                startProgressCountdown()
            }
        }, SPLASH_DURATION)
    }

    override fun onBackPressed() {
        // Không cho người dùng thoát khỏi splash
    }

    override fun onDestroy() {
        // Disposes the interval so onNext and onComplete no longer reach this destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    @JvmField var visible = true

    override fun onStart() {
        super.onStart()
        visible = true
    }

    override fun onStop() {
        super.onStop()
        visible = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !navigated) {
            startProgressCountdown()
        }
    }

    override fun queryPurchases() {
        // Applies the billing result to the running ad flag and saves it for the next launch,
        // where onCreate reads it back.
        AdUnitIds.adsDisabled = isRestoreEnabled
        AdsPreferences.setAdsDisabled(
            this, isRestoreEnabled
        )

    }
}

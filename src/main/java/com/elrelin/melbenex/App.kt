/*
 * Sets up app-wide services when the process starts and changes foreground tracking while the
 * splash screen is showing. onCreate runs the parent setup first, then initializes the ads manager
 * through AppPreferences, then installs error reporting: an ANR watchdog that hands main-thread
 * freezes to recordError, and a global RxJava error handler.
 */
package com.elrelin.melbenex

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import com.lanbenix.adsmodule.AdsApplication
import com.elrelin.melbenex.activity.SplashActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.contacts.AppPreferences
import io.reactivex.rxjava3.exceptions.UndeliverableException
import piemods.Protect

class App : AdsApplication() {
    override fun onCreate() {
        super.onCreate()
        AppPreferences.initAdsManager(this)
        setupCrashHandler()
    }

    /**
     * While SplashActivity is current, only inForeground is set and the parent's start handling is
     * skipped; any other activity goes through the parent.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Skip the parent's handling while SplashActivity is the current activity
        if (currentActivity is SplashActivity) {
            inForeground = true
        } else {
            super.onStart(owner)
        }
    }

    private fun setupCrashHandler() {
        val watchDog = ANRWatchDog()
        watchDog.setReportMainThreadOnly()
        watchDog.setANRListener { t: ANRError -> recordError(t) }
        watchDog.start()
        // Errors RxJava cannot deliver to a subscriber are only logged; every other error goes to
        // the current thread's uncaught-exception handler, if one is set.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                Log.e("RXJava", e.message ?: "")
            } else {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
            }
        }
    }

    companion object {
        fun recordError(throwable: ANRError) {
            throwable.printStackTrace()
            // A failure while recording is printed, not thrown back into the watchdog's listener.
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            Protect.initDcc()
        }
    }
}

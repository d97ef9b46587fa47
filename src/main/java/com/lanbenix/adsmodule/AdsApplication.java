/*
 * Tracks the app and activity lifecycles so that an app open ad can be shown each time the process
 * returns to the foreground. onCreate registers the same object for per-activity callbacks and as
 * an observer of the process lifecycle. onActivityStarted records the started activity unless
 * AppOpenManager reports an ad showing. The process onStart posts a delayed showAppOpenAd that
 * hands that recorded activity to AppOpenManager, and the static inForeground flag follows process
 * start and stop.
 */
package com.lanbenix.adsmodule;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Static, and written only from the process lifecycle callbacks, so it describes the whole
     * process rather than one activity.
     */
    public static boolean inForeground;
    public Activity currentActivity;


    /**
     * Creates and initializes the Application class.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Because this observes the process lifecycle and not an activity's, onStart and onStop
        // fire once per trip to or from the foreground, not on every screen change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        // Cleared here and set again in onStart, so it holds whichever of the two ran last.
        inForeground = false;

    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        // Show the app open ad shortly after the app comes to the foreground
        final Handler handler = new Handler(Looper.getMainLooper());
        // The posted call runs on the main thread after this method returns, so inForeground is
        // already true when showAppOpenAd executes 500 ms later.
        handler.postDelayed(this::showAppOpenAd, 500);
        inForeground = true;
    }

    /**
     * Required by ActivityLifecycleCallbacks; among these activity callbacks, only
     * onActivityStarted does any work.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is showing, the started activity is not recorded, so currentActivity keeps
        // the activity recorded before it.
        if (!AppOpenManager.getInstance().isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    private void showAppOpenAd() {

        // Hands over whatever activity onActivityStarted last recorded, which is still null if no
        // activity has started yet.
        AppOpenManager.getInstance().showAdIfAvailable(currentActivity, null);
    }



}

/*
 * Shows an app open ad each time the process returns to the foreground. Activity callbacks keep
 * the latest started or resumed activity. The process ON_START handler then uses that activity
 * either to open AppOpenActivity when the native ad is ready or to show the app open interstitial.
 * Starts are skipped for activities whose names contain certain words, and while the service flag
 * is set.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class MaxAppOpenManager(myApplication: Application, private val isNative: Boolean = false) :
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    companion object {
        /**
         * Shared by all instances; while it is true, no app open ad is shown on foreground.
         */
        private var isServiceRunning = false
        fun setServiceRunning(running: Boolean) {
            isServiceRunning = running
        }
    }
    private var currentActivity: Activity? = null
    init {
        if (isNative) {
            // Native mode starts the first native load at construction, so an ad may be ready by
            // the first foreground.
            MaxNativeOpen.getInstance()!!.load(myApplication)
        }
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        currentActivity?.apply {
            // These checks match substrings of localClassName, so any activity whose name contains
            // one of these words is skipped; when no activity is tracked, nothing runs.
            if (localClassName.contains("PlayActivity")) {
                return
            } else if (localClassName.contains("ShowAd")) {
                return
            } else if (localClassName.contains("SplashActivity")) {
                return
            }
            if (!isServiceRunning) {
                if (isNative) {
                    showAdIfAvailable()
                } else {
                    MaxInterstitialAppOpenSingleton.getInstance(currentActivity!!)!!.showInterstitialNow()
                }
            }

        }

        Log.d("AppOpenManager", "onStart")
    }

    fun showAdIfAvailable() {
        if (MaxNativeOpen.getInstance()!!.isReady()){
            val intent = Intent(currentActivity, AppOpenActivity::class.java)
            currentActivity!!.startActivity(intent)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed( activity: Activity) {
        currentActivity = activity
    }

    /**
     * Clears the tracked activity whichever activity is destroyed; the next start or resume sets
     * it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
}

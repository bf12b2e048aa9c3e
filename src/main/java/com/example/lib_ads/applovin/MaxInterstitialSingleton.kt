/*
 * Holds one process-wide interstitial, built and loaded by the first getInstance call with that
 * call's activity; later calls reuse it. Each show attempt first checks that at least two minutes
 * have passed since the last displayed ad, then shows the ad if one is loaded. Dismissal triggers
 * the next load, and display and dismissal are posted as AdEvent on the default EventBus. A failed
 * load is retried at the next show attempt that passes the time check.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.example.lib_ads.AdEvent

import org.greenrobot.eventbus.EventBus

class MaxInterstitialSingleton private constructor(activity: Activity) {

    private var mError = false

    companion object {
        private var sInterstitialSingleton: MaxInterstitialSingleton? = null
        /**
         * Starts at 0, so the first call always passes the two-minute check; it is then set from
         * System.currentTimeMillis() each time an ad is displayed.
         */
        private var lastShowAdTimeStamp: Long = 0

        fun setLastShowAdTimeStamp(timeStamp: Long) {
            lastShowAdTimeStamp = timeStamp
        }

        private var sListener: MaxListener? = null
        fun getInstance(context: Activity): MaxInterstitialSingleton? {
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = MaxInterstitialSingleton(context)
            }
            return sInterstitialSingleton
        }

        private lateinit var mInterstitialAd: MaxInterstitialAd
    }

    init {
        Log.e("MaxInterstitial", " loadInterstitial ")

        mInterstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity)


        // This is the ad listener you use to listen to events emanating from the interstitial.
        mInterstitialAd.setListener( object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdLoaded ")
            }

            // The gap is measured from when the SDK reports the ad displayed, not from the showAd
            // call.
            override fun onAdDisplayed(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdDisplayed ")
                //Bắt đầu đếm thời gian của lần hiển thị Ads. Lấy thời điểm xem quảng cáo full
                MaxInterstitialSingleton.setLastShowAdTimeStamp(System.currentTimeMillis())
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdHidden ")
                mInterstitialAd.loadAd()
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.e("MaxInterstitial", " onAdClicked ")
                sListener?.onAdClicked()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("MaxInterstitial", " onAdLoadFailed $error")

                mError = true

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.e("MaxInterstitial", " onAdDisplayFailed ")

            }

        } )

        // Load the first ad.
        mInterstitialAd.loadAd()
    }

    fun showInterstitialNow(): Boolean {
        // Example: last display at 1,000,000 ms; a call at 1,090,000 gives 90,000, which is less
        // than 120,000, so it returns false without touching the ad or the listener; a call at
        // 1,120,000 passes.
        val timeDelta = System.currentTimeMillis() - lastShowAdTimeStamp
        // Show at most one interstitial every two minutes
        if (timeDelta >= 120_000) {
            var isOK = false
            if (mInterstitialAd.isReady) {
                mInterstitialAd.showAd()
                sListener?.success()
                isOK = true
            } else {
                sListener?.failed()
            }
            // After a failed load, reload and report no ad shown
            if (mError) {
                mError = false
                mInterstitialAd.loadAd()
                isOK = false
            }
            return isOK
        } else {
            // Inside the gap, mError is left as it is, so a pending reload waits until a call
            // passes the check.
            return false
        }
    }
}

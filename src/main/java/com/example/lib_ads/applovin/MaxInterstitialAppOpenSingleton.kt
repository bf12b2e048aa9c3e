/*
 * Holds one process-wide app open interstitial. The first getInstance call builds it with the
 * given activity and starts loading, and later calls return that same object whatever activity
 * they pass. The ad reloads after every dismissal, and display and dismissal are posted as AdEvent
 * on the default EventBus. A load failure is remembered until the next show attempt, which then
 * reloads. No time gap is enforced between shows.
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

class MaxInterstitialAppOpenSingleton private constructor(activity: Activity) {

    /**
     * Set by a failed load and cleared only in showInterstitialNow, which is where the retry load
     * after a failure starts.
     */
    private var mError = false

    companion object {
        private var sInterstitialSingleton: MaxInterstitialAppOpenSingleton? = null
        private var lastShowAdTimeStamp: Long = 0

        fun setLastShowAdTimeStamp(timeStamp: Long) {
            lastShowAdTimeStamp = timeStamp
        }

        private var sListener: MaxListener? = null
        fun getInstance(context: Activity): MaxInterstitialAppOpenSingleton? {
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = MaxInterstitialAppOpenSingleton(context)
            }
            return sInterstitialSingleton
        }

        /**
         * Assigned only in init, so it is set before any instance method can run.
         */
        private lateinit var mInterstitialAd: MaxInterstitialAd
    }

    init {
        Log.e("MaxInterstitialAppOpen", " loadInterstitial ")

        mInterstitialAd = MaxInterstitialAd("YOUR_APP_OPEN_INTERSTITIAL_AD_UNIT_ID", activity)


        // This is the ad listener you use to listen to events emanating from the interstitial.
        mInterstitialAd.setListener( object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdLoaded ")
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdDisplayed ")
                //Bắt đầu đếm thời gian của lần hiển thị Ads. Lấy thời điểm xem quảng cáo full
                MaxInterstitialAppOpenSingleton.setLastShowAdTimeStamp(System.currentTimeMillis())
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISPLAY))
            }

            override fun onAdHidden(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdHidden ")
                // Loading the next ad on dismissal keeps one ready for the next foreground.
                mInterstitialAd.loadAd()
                EventBus.getDefault().post(AdEvent(AdEvent.AdStatus.DISMISS))
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.e("MaxInterstitialAppOpen", " onAdClicked ")
                sListener?.onAdClicked()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("MaxInterstitialAppOpen", " onAdLoadFailed $error")

                mError = true

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                Log.e("MaxInterstitialAppOpen", " onAdDisplayFailed ")

            }

        } )

        // Load the first ad.
        mInterstitialAd.loadAd()
    }

    fun showInterstitialNow(): Boolean {
            var isOK = false
            // Readiness is checked at call time; with no loaded ad, failed() fires and nothing is
            // shown.
            if (mInterstitialAd.isReady) {
                mInterstitialAd.showAd()
                sListener?.success()
                isOK = true
            } else {
                sListener?.failed()
            }
            // After a failed load, reload and report no ad shown
            if (mError) {
                // Example: a load failed and no ad is ready, so failed() fires, the flag resets, a
                // new load starts and false is returned.
                mError = false
                mInterstitialAd.loadAd()
                isOK = false
            }
            return isOK
    }
}

package com.example.lib_ads.applovin

import android.content.Context
import android.util.Log
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

/**
 * Process-wide holder for the native full-screen ad shown by AppOpenActivity.
 */
class MaxNativeOpen private constructor() {
    /**
     * The last ad view that loaded; set together with ready.
     */
    var adView: View? = null
        private set
    private var ready = false

    companion object {
        private var sInstance: MaxNativeOpen? = null

        fun getInstance(): MaxNativeOpen? {
            if (sInstance == null) {
                sInstance = MaxNativeOpen()
            }
            return sInstance
        }
    }

    /**
     * Each call builds a new ad view on the application context, so a view still attached to a
     * closed screen is never reused. Until it loads, isReady() is false.
     */
    fun load(context: Context) {
        ready = false
        val view = MaxAdView("YOUR_NATIVE_OPEN_AD_UNIT_ID", context.applicationContext)
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                Log.d("MaxNativeOpen", "onAdLoaded")
                adView = view
                ready = true
            }

            override fun onAdDisplayed(ad: MaxAd?) {}

            override fun onAdHidden(ad: MaxAd?) {}

            override fun onAdClicked(ad: MaxAd?) {}

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                Log.d("MaxNativeOpen", "onAdLoadFailed")
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}

            override fun onAdExpanded(ad: MaxAd?) {}

            override fun onAdCollapsed(ad: MaxAd?) {}
        })
        view.loadAd()
    }

    fun isReady(): Boolean {
        return ready
    }
}

/*
 * Creates a banner ad view, forwards its load and click results to a MaxListener, adds it to the
 * given container at full width and banner_height, and starts loading. Each loadAd call builds a
 * new view and replaces the stored reference, while earlier views stay in whatever container they
 * were added to.
 */
package com.example.lib_ads.applovin

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.example.lib_ads.R

class MaxBanner {
    private var adView: MaxAdView? = null
    /**
     * The view is added to rootView before loadAd runs, so its slot exists in the hierarchy even
     * before an ad arrives.
     */
    fun loadAd(context: Context, rootView: ViewGroup, listener: MaxListener) {
        // Create the ad view
        adView = MaxAdView( "YOUR_BANNER_AD_UNIT_ID", context )

        // Set the ad view listener
        adView?.setListener(object :MaxAdViewAdListener {
            // Only load success, load failure and click reach the listener; the other callbacks
            // just log.
            override fun onAdLoaded(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdLoaded")
                listener.success()
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdDisplayed")
            }

            override fun onAdHidden(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdHidden")
            }

            override fun onAdClicked(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdClicked")
                listener.onAdClicked()
            }

            // A failed load leaves the empty view in rootView; the caller learns of the failure
            // only through failed().
            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                Log.d("MaxBanner", "onAdLoadFailed")
                listener.failed()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                Log.d("MaxBanner", "onAdDisplayFailed")
            }

            override fun onAdExpanded(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdExpanded")
            }

            override fun onAdCollapsed(ad: MaxAd?) {
                Log.d("MaxBanner", "onAdCollapsed")
            }

        })

        // Stretch to the width of the screen for banners to be fully functional
        val height = context.resources.getDimensionPixelSize(R.dimen.banner_height)

        // Set the ad view's width and height
        adView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height
        )
        // Add the ad view to your custom view hierarchy
        rootView.addView(adView)

        // Load the ad
        adView?.loadAd()
    }

}

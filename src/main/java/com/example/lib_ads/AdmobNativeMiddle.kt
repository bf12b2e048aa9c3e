/*
 * Loads a native ad into a container view supplied by the caller. When an ad arrives, it inflates
 * admob_native_middle, binds the ad's assets into that NativeAdView and replaces the container's
 * children. Each instance keeps its current NativeAd and destroys it when a newer one arrives.
 * AdListener callbacks pass clicks, closes and load failures to the AdmobListener and update the
 * shared flag sLoaded, which loadNativeAd returns.
 */
package com.example.lib_ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class AdmobNativeMiddle {
    companion object {
        /**
         * Shared by all instances: set true by onAdLoaded and reset to false by a close or a load
         * failure.
         */
        var sLoaded: Boolean? = false
    }

    /**
     * Kept so it can be destroyed when this instance receives its next ad.
     */
    private var currentNativeAd: NativeAd? = null


    fun loadNativeAd(
        context: Context,
        unitid: String?,
        ad_container: ViewGroup,
        listener: AdmobListener?
    ): Boolean {


        // When the switch is off, no request is made and the listener gets no call.
        if (AdmobConfig.AD_OPEN) {
            val builder = AdLoader.Builder(context, unitid);

            builder.forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    // The previous ad is destroyed before the reference is replaced, so only the
                    // newest ad stays alive.
                    currentNativeAd?.destroy();
                    currentNativeAd = nativeAd;
                    // A failed cast or a missing view ID throws inside this block, and the catch
                    // reports it through failed() rather than letting the callback crash.
                    try {
                        // Inflated without a parent, and the root must be a NativeAdView for the
                        // cast to succeed.
                        val adLayout = LayoutInflater.from(context)
                            .inflate(R.layout.admob_native_middle, null) as NativeAdView
                        initLayout(adLayout, nativeAd)
                        // Removes any earlier ad view, so the container holds only this one.
                        ad_container.removeAllViews()
                        ad_container.addView(adLayout)
                        listener?.success()
                    } catch (e: Exception) {
                        Log.e("AdmobTest", " Exception ； $e")
                        e.printStackTrace()
                        listener?.failed()
                    }
                }

            });

            // Video ads start with sound on.
            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()

            val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(nativeAdOptions)

            val adLoader = builder.withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked();
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    listener?.onAdClosed();
                    sLoaded = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e("AdmobTest", " loadAdError ； $loadAdError")
                    listener?.failed()
                    sLoaded = false
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("AdmobTest", " onAdLoaded ； ")
                    // A later loadNativeAd call returns this value.
                    sLoaded = true
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build());

        }
        // loadAd is asynchronous and sLoaded is only set in the callbacks. The value returned
        // therefore reflects an earlier load, not this request. When ads are off, it is returned
        // unchanged.
        return sLoaded!!
    }


    /**
     * Each asset is written into its view, and that view is registered on the NativeAdView. The
     * icon view is registered only when the ad has an icon. setNativeAd is called last, once all
     * asset views are assigned.
     */
    private fun initLayout(
        adView: NativeAdView,
        unifiedNativeAd: NativeAd,
    ) {
        val headlineView = adView.findViewById<TextView>(R.id.native_title)
        headlineView.text = unifiedNativeAd.headline
        adView.headlineView = headlineView

        val bodyView = adView.findViewById<TextView>(R.id.native_text)
        bodyView.text = unifiedNativeAd.body
        adView.bodyView = bodyView

        val iconView = adView.findViewById<ImageView>(R.id.native_icon_image)
        if (null != unifiedNativeAd.icon) {
            iconView.setImageDrawable(unifiedNativeAd.icon!!.drawable)
            adView.iconView = iconView
        }
        val ctaView = adView.findViewById<TextView>(R.id.native_cta)
        ctaView.text = unifiedNativeAd.callToAction
        adView.callToActionView = ctaView

        // The MediaView is registered before mediaContent is set, so the ad's image or video is
        // shown in it.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView?.mediaContent = unifiedNativeAd.mediaContent

        adView.setNativeAd(unifiedNativeAd)
    }


}

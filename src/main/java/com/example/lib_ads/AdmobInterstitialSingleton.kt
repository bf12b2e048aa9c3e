/*
 * Keeps one shared interstitial ad loaded and shows it only when three minutes have passed since
 * the last recorded dismissal. getInstance stores the latest activity and listener in companion
 * fields. On its first call it also creates the instance, whose constructor starts the first load.
 * Load callbacks keep the ad in the companion field mInterstitialAd. On dismissal they clear it,
 * record the time and load the next one, so a fresh ad is prepared after each show. Events go to
 * whichever AdmobListener was passed to getInstance most recently.
 */
package com.example.lib_ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobInterstitialSingleton {
    /**
     * 用于判断当前是否出现了问题
     */
    var mError = false

    /**
     * The constructor is private, so instances come only from getInstance, which sets sContext
     * before this load runs.
     */
    private constructor() {
        loadInterstitial()
    }

    /**
     * 在插屏展示完成关闭后，调用此方法
     */
    fun setCurrentAdShowTime(lastShowAdTimeStamp: Long) {
        Companion.lastShowAdTimeStamp = lastShowAdTimeStamp
    }

    //loadAd
    fun loadInterstitial() {
        Log.e("AdmobInterstitial"," loadInterstitial ")
        if (AdmobConfig.AD_OPEN) {
            val adRequest = AdRequest.Builder().build()
            // sContext!! throws if the last getInstance call received a null activity.
            InterstitialAd.load(
                sContext!!, AdmobConfig.AD_INTERSTITIAL, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                        mError = true
                        Log.e("AdmobInterstitialMiddle", " onAdFailedToLoad ")
                        sAdmobListener?.failed()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mError = false
                        Log.e("AdmobInterstitialMiddle", " onAdLoaded ")
                        mInterstitialAd = interstitialAd
                        // The callback is attached as soon as the ad arrives, so display,
                        // dismissal and show failure are all reported.
                        mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                sAdmobListener?.onAdClosed()
                                // Cleared so showInterstitial returns false until the reload
                                // finishes.
                                mInterstitialAd = null
                                setCurrentAdShowTime(System.currentTimeMillis())
                                loadInterstitial() //关闭当前的ad后，重新load下一个
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                sAdmobListener?.onAdFailedToShow()
                                mError = true // 出现特殊情况，定为失败,下次再展示
                                loadInterstitial() // 出现问题就再次load
                            }

                            override fun onAdShowedFullScreenContent() {
                                sAdmobListener?.onAdShow()
                            }
                        }
                    }
                }
            )
        } else { // 广告总开关
            sAdmobListener?.failed()
        }
    }

    /**
     * 如果要展示间插，要调用此方法
     *
     * @return 距上次展示已满3分钟、已有加载好的广告且没有出现错误时返回true
     */
    fun showInterstitial(): Boolean {
        var isShowSuccess = false
        // While lastShowAdTimeStamp is still 0, the difference is the full epoch time, so the gate
        // is open. After a dismissal at time t, calls before t + 180000 ms return false without
        // showing.
        val timeSinceLastShow = System.currentTimeMillis() - lastShowAdTimeStamp
        if (timeSinceLastShow >= 3 * 60 * 1000) {
            // While the ad is still loading there is nothing to show.
            isShowSuccess = mInterstitialAd != null
            mInterstitialAd?.show(sContext!!)
            // mError describes the last load or show, so an earlier failure makes this call return
            // false, clears the flag and starts a new load.
            if (mError) { // 出现错误，失败了
                isShowSuccess = false
                mError = false
                loadInterstitial()
            }
        }
        return isShowSuccess
    }

    companion object {
        var mInterstitialAd: InterstitialAd? = null
        private var sInterstitialSingleton: AdmobInterstitialSingleton? = null
        private var sContext: Activity? = null
        var sAdmobListener: AdmobListener? = null

        /**
         * 上一次show的时间戳
         */
        private var lastShowAdTimeStamp:Long = 0

        /**
         * Overwrites the time the three-minute gate counts from; passing 0 opens the gate at once.
         */
        fun setLastShowAdTimeStamp(lastShowAdTimeStamp: Long) {
            Companion.lastShowAdTimeStamp = lastShowAdTimeStamp
        }

        fun getInstance(
            activity: Activity?,
            admobListener: AdmobListener?
        ): AdmobInterstitialSingleton? {
            // Assigned on every call, before construction, so the first load and later shows use
            // the latest activity and listener.
            sContext = activity
            sAdmobListener = admobListener
            // Later calls reuse the existing instance and do not start another load.
            if (sInterstitialSingleton == null) {
                sInterstitialSingleton = AdmobInterstitialSingleton()
            }
            return sInterstitialSingleton
        }
    }

}

/*
 * Holds the ads on/off switch and the ad unit IDs, which are chosen once, when the object
 * initializes, from AppUtils.isDebug().
 */
package com.example.lib_ads

object AdmobConfig {
    private val IS_DEBUG = AppUtils.isDebug()
    /**
     * The setter is private, so callers elsewhere can only read the switch.
     */
    var AD_OPEN = true
        private set

    val AD_NATIVE_SPLASH: String =
        if (IS_DEBUG) "ca-app-pub-3940256099942544/2247696110" else "YOUR_AD_NATIVE_SPLASH_UNIT_ID"
    val AD_INTERSTITIAL: String =
        if (IS_DEBUG) "ca-app-pub-3940256099942544/1033173712" else "YOUR_AD_INTERSTITIAL_UNIT_ID"
    val APP_OPEN: String =
        if (IS_DEBUG) "ca-app-pub-3940256099942544/3419835294" else "YOUR_APP_OPEN_UNIT_ID"
}

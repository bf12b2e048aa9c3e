/*
 * Starts app open ad handling, then selects the "max" mediation provider and initializes the
 * AppLovin SDK, ignoring its completion callback.
 */
package com.example.lib_ads.applovin

import android.app.Application

import com.applovin.sdk.AppLovinSdk

object MaxAdManager {
    @JvmStatic
    fun initAd(context: Application) {
        initOpenAds(context)

        // Initialize the AppLovin SDK
        val sdk = AppLovinSdk.getInstance( context )
        sdk.mediationProvider = "max"
        AppLovinSdk.initializeSdk(context) { configuration ->

        }
    }

    private fun initOpenAds(application: Application) {
        // The instance is not stored; the lifecycle registrations made in its init keep it
        // reachable.
        MaxAppOpenManager(application)
    }
}

/*
 * Displays the shared native open ad full screen and closes when the enter area is tapped. On
 * destroy it asks the same instance to load again, so a later foreground can find an ad ready.
 */
package com.example.lib_ads.applovin

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.lib_ads.R

class AppOpenActivity : Activity() {
    private var adContainer: FrameLayout? = null
    private val maxNativeOpen = MaxNativeOpen.getInstance()
    private var clEnter: ConstraintLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_open)
        initLayout()
    }

    fun initLayout() {
        adContainer = findViewById(R.id.ad_cover_layout)
        clEnter = findViewById(R.id.cl_enter)
        // With no ready ad, the container keeps whatever the layout put there.
        if (maxNativeOpen!!.isReady()) {
            adContainer!!.removeAllViews()
            adContainer!!.addView(maxNativeOpen.adView)
        }
        clEnter!!.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        maxNativeOpen!!.load(this)
        super.onDestroy()
    }
}

package com.example.lib_ads

/**
 * Posted on EventBus when a full-screen ad is displayed or dismissed.
 */
class AdEvent(var mAdStatus: AdStatus) {
    enum class AdStatus {
        DISPLAY, DISMISS
    }
}

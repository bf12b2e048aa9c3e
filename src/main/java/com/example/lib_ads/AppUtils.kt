/*
 * Caches whether the app is debuggable, read from the ApplicationInfo debuggable flag; isDebug
 * returns false until syncIsDebug gets a non-null info.
 */
package com.example.lib_ads

import android.content.pm.ApplicationInfo

object AppUtils {
    private var debug = false

    fun syncIsDebug(info: ApplicationInfo?) {
        info?.apply {
            val debuggableBit = flags and ApplicationInfo.FLAG_DEBUGGABLE
            debug = debuggableBit != 0
        }
    }

    fun isDebug(): Boolean = debug
}

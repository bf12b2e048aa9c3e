package com.example.lib_ads

import android.content.pm.ApplicationInfo

object AppUtils {
    fun syncIsDebug(info: ApplicationInfo?) {
        info?.apply {
            // Nonzero exactly when the manifest marks the app debuggable.
            val DEBUG = flags and ApplicationInfo.FLAG_DEBUGGABLE

        }
    }
}

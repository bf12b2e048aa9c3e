package com.example.lib_ads

import kotlin.random.Random

object AdUtils {
    /**
     * True with a chance of percent in 100: 100 is always true, 0 never.
     */
    fun getRandomBoolean(percent: Int): Boolean {
        return Random.nextInt(100) < percent
    }
}

/*
 * Receives ad outcomes from the wrappers: success, failure and click.
 */
package com.example.lib_ads.applovin

interface MaxListener {
    fun success()
    fun failed()
    fun onAdClicked()
}

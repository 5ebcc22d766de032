package com.jalverex.fever

import prefs.storage.PrefKey
import prefs.storage.SharedPrefsStore
import server.ApiServer

/**
 * Robolectric creates this in place of the manifest's FeverApplication (its "Test" + name rule),
 * so every run of the app under the tests, StartApp included, talks to a fresh API server
 * stand-in on loopback: its URL is the DEBUG_ENDPOINT preference before the app starts, and the
 * DEBUG_STRIPE_ENDPOINT one for the Stripe API calls the app makes itself (Pix), and the
 * DEBUG_PROCESSOUT_ENDPOINT one for the ProcessOut SDK's (its gateway configurations and checkout page).
 */
class TestFeverApplication : FeverApplication() {
    override fun onCreate() {
        server?.shutdown()
        val url = ApiServer().also { server = it }.start()
        SharedPrefsStore(getSharedPreferences("fever_preferences", MODE_PRIVATE)).apply {
            putString(PrefKey.DEBUG_ENDPOINT, url)
            putString(PrefKey.DEBUG_STRIPE_ENDPOINT, url)
            putString(PrefKey.DEBUG_PROCESSOUT_ENDPOINT, url)
        }
        super.onCreate()
    }

    companion object {
        /** The stand-in of the application created last. */
        var server: ApiServer? = null
    }
}

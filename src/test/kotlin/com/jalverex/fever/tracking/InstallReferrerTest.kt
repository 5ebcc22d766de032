/*
 * Sends the store's install-referrer broadcast with a UTM referrer to the app itself and idles the
 * main looper so the receiver runs. It then expects Mixpanel's referral preferences to hold each
 * UTM parameter under its own key. stopKoin runs after the test.
 */
package com.jalverex.fever.tracking

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store's install-referrer broadcast reaches the app's receiver, which hands it to Mixpanel to keep. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theInstallReferrerIsKeptForMixpanel() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to this app's receivers; the referrer has two parameters,
        // utm_source and utm_medium.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", "utm_source=newsletter&utm_medium=email"))
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the preferences file by its name in private mode, the same file the receiver's
        // work is expected to write.
        val kept = app.getSharedPreferences("com.mixpanel.android.mpmetrics.ReferralInfo", Context.MODE_PRIVATE)
        assertEquals("newsletter", kept.getString("utm_source", null))
        assertEquals("email", kept.getString("utm_medium", null))
    }
}

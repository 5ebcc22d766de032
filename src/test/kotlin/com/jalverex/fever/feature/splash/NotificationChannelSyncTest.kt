/*
 * Starts the splash screen under Robolectric, then reads back what it tracked. The Mixpanel client
 * is taken from inside the MixpanelTracker held by the Koin container, and only the channels
 * property of each splash_notifications_sync event is kept. The single test starts the splash
 * twice and turns one channel off in between.
 */
package com.jalverex.fever.feature.splash

import analytics5.MixpanelTracker
import android.app.NotificationChannel
import android.app.NotificationManager
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each start's splash reports the device's enabled notification channels, through the app's trackers, when they changed. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelSyncTest {
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    private fun startReports(): List<Any?> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The client sits in a private field of the tracker, so reflection is needed to reach the
        // events it recorded.
        val mixpanel = MixpanelTracker::class.java.getDeclaredField("mixpanelApi").apply { isAccessible = true }
            .get(GlobalContext.get().get<MixpanelTracker>()) as MixpanelAPI
        return mixpanel.trackedEvents.filter { it.first == "splash_notifications_sync" }.map { it.second["channels"] }
    }

    @Test
    fun aChannelSwitchedOffOnTheDeviceIsLeftOutOfTheNextStartsReport() {
        assertEquals(listOf(listOf("core", "chat")), startReports())

        RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("fever_01", "fever_channel", NotificationManager.IMPORTANCE_NONE))
        // Events accumulate in the same client, so the first start's report is still listed. Only
        // the second start's report drops a channel.
        assertEquals(listOf(listOf("core", "chat"), listOf("chat")), startReports())
    }
}

/*
 * Checks the debug events screen over an AnalyticsManager bound as the app's tracker. Two
 * permission events are tracked, and then the screen is opened for TrackingType.EVENT. It must
 * list both events with the later one on top, show an event's parameters in a dialog when its row
 * is clicked, and clear the manager's events and finish from its menu. The findList overloads walk
 * the dialog's view tree to reach its list.
 */
package com.jalverex.fever.home.ui.activity

import analytics.AnalyticsManager
import analytics.AnalyticsTracker
import analytics.SourceName
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permissions.PermissionOutcome
import app.permissions.PermissionRequestEvent
import app.permissions.PermissionResultEvent
import app.ticket.mapper.DebugModeQualifier
import com.jalverex.fever.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import tracking.TrackingType

/** The debug tracking screen over the app's analytics manager, which keeps the events it sends in a debug build. */
@RunWith(RobolectricTestRunner::class)
class DebugTrackingScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theEventsScreenListsTheTrackedEventsNewestFirstAndClearingForgetsThem() {
        // Both bindings go into the running Koin context before the tracker is resolved, so the
        // tracker fetched below is this AnalyticsManager.
        loadKoinModules(module {
            single(DebugModeQualifier) { true }
            single<AnalyticsTracker> { AnalyticsManager() }
        })
        val tracker = GlobalContext.get().get<AnalyticsTracker>()
        tracker.trackAction(PermissionRequestEvent("CAMERA", SourceName.SOURCE_FOR_YOU))
        tracker.trackAction(PermissionResultEvent("CAMERA", SourceName.SOURCE_FOR_YOU, PermissionOutcome.ACCEPTED))

        val intent = Intent(RuntimeEnvironment.getApplication(), DebugTrackingActivity::class.java)
            .putExtra(DebugTrackingActivity.TRACKING_TYPE_ARGS, TrackingType.EVENT)
        val screen = Robolectric.buildActivity(DebugTrackingActivity::class.java, intent).setup().get()
        // The fragment's root view is the RecyclerView itself.
        val list = screen.supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView() as RecyclerView
        // Measuring and laying out by hand gives the list a 1000x2000 box, so it creates row views
        // and getChildAt(0) has a row to return.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        // The top row holds the second event tracked, which is what newest-first order means here.
        val newest = list.getChildAt(0) as TextView
        assertEquals("permission_result", newest.text.toString())

        newest.performClick()
        val rows = findList(ShadowAlertDialog.getLatestAlertDialog())
        // Any one dialog row must carry the event's permission name as "key: value".
        assertTrue((0 until rows.adapter.count).any { rows.adapter.getItem(it) == "permission_name: CAMERA" })

        shadowOf(screen).clickMenuItem(R.id.action_clear_events)
        assertTrue(tracker.getActionEvents().isEmpty())
        assertTrue(screen.isFinishing)
    }

    /**
     * Depth first: a ListView is returned as is, a group yields the first match among its
     * children, and any other view gives null.
     */
    private fun findList(view: android.view.View): ListView? = view as? ListView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    /**
     * The !! makes the test fail outright if the dialog has no window or no list.
     */
    private fun findList(dialog: android.app.Dialog): ListView = findList(dialog.window!!.decorView)!!
}

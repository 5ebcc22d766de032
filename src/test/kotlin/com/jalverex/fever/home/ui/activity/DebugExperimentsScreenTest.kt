package com.jalverex.fever.home.ui.activity

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.control.Toggle
import com.jalverex.fever.R
import experiment.DebugOverrides
import experiment.DebugOverridesImpl
import experiment.RoutingExperimentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.SessionPreferences

/** The debug experiments screen over the app's debug overrides, experiment manager and session preferences. */
@RunWith(RobolectricTestRunner::class)
class DebugExperimentsScreenTest {
    @After
    fun stop() {
        stopKoin()
    }

    private val flag = object : Toggle() {
        override val title = "SHOW_NEW_FEED"
        override val isActive = true
    }

    // The first commit names no experiment, so that list is empty; a flag the overrides offer is listed
    // with its remote state, and switching it off and applying stores the override that debug mode reads.
    // The app's restart is only scheduled (300 ms), so the test's clock never runs it.
    @Test
    fun theScreenListsTheFlagsAndApplyingASwitchedFlagStoresItsOverride() {
        val koin = GlobalContext.get()
        val overrides = koin.get<DebugOverrides>() as DebugOverridesImpl
        overrides.overriddenFeatures.add(flag)

        val screen = Robolectric.buildActivity(DebugExperimentActivity::class.java).setup().get()
        val root = screen.supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView()
        assertEquals(0, root.findViewById<RecyclerView>(R.id.rvExperimentsContainer).adapter!!.itemCount)
        val features = root.findViewById<RecyclerView>(R.id.rvFeaturesContainer)
        features.measure(0, 0)
        features.layout(0, 0, 1000, 2000)
        val row = features.getChildAt(0)
        assertEquals("SHOW_NEW_FEED", row.findViewById<TextView>(R.id.tvFeatureTitle).text.toString())
        assertEquals("Optimizely", row.findViewById<TextView>(R.id.tvFeatureSubtitle).text.toString())
        val switch = row.findViewById<SwitchCompat>(R.id.scFeatureState)
        assertTrue(switch.isChecked)

        switch.performClick()
        root.findViewById<View>(R.id.btApply).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(false, overrides.getOverride(flag.title))
        assertTrue(koin.get<SessionPreferences>().isDebugManualExperiments)
        assertFalse(RoutingExperimentManager(isDebugMode = true).isFeatureEnabled(flag))
    }

    // Resetting forgets the stored override of every listed flag, so debug mode asks the remote service again.
    @Test
    fun resettingClearsTheStoredOverridesOfTheListedFlags() {
        val overrides = GlobalContext.get().get<DebugOverrides>() as DebugOverridesImpl
        overrides.overriddenFeatures.add(flag)
        overrides.setOverride(flag.title, false)

        val screen = Robolectric.buildActivity(DebugExperimentActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btReset).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, overrides.getOverride(flag.title))
        assertTrue(RoutingExperimentManager(isDebugMode = true).isFeatureEnabled(flag))
    }
}

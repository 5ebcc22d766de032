/*
 * Drives the free seat-map flow against the test server. The test marks plan 101 as sold on a free
 * map, turns on only FreeSelectionMap2, signs in, fetches the plan through PlanApi2 and opens
 * SeatingPlanActivity with it. It then finds the map's WebView under nested fragments and checks
 * its first URL. Next it opens the session sheet from the back button, taps a 20:00 time, applies
 * it and checks that the WebView loads another pool's URL. stopKoin after each test clears the
 * global Koin context.
 */
package com.jalverex.fever.events.plan

import com.jalverex.fever.onlyFlagOn
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import app.api.PlanApi2
import app.exchange.FeatureFlag
import app.network.result.Result
import app.tags.NamedTagL
import booking2.BookingData
import bridarex.model.SeatingPlanInfo
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.bridarex.ui.activity.SeatingPlanActivity
import com.jalverex.fever.bridarex.ui.fragment.FreeBridaRexFragment
import com.jalverex.fever.bridarex.ui.fragment.SeatingWebViewFragment
import com.jalverex.fever.bridarex.ui.fragment.SessionSelectorBottomSheetDialogFragment
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.text
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Choosing another session on the free-selection seat map, through the session sheet its toolbar opens. */
@RunWith(RobolectricTestRunner::class)
class UserSelectionTest {
    @After
    fun stop() {
        stopKoin()
    }

    // Plan 101 sold on a free seat map (FREE_SELECTION_MAP2_ANDROID on) shows the map of its second session; the
    // toolbar's back button opens the session sheet, whose first 20:00 time (the sheet lists times; with the flag on
    // it hides the sessions under them), applied, reloads the map for that time's seating pool.
    @Test
    fun aTimePickedInTheSessionSheetReloadsTheMapForItsPool() {
        val server = TestFeverApplication.server!!
        // The stored plan is changed before it is fetched below, so the fetched Plan already
        // carries the flag.
        server.find("plans", 101)!!["free_selection_map"] = true
        onlyFlagOn(FeatureFlag.FreeSelectionMap2)
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // runBlocking makes the suspend call synchronous; the cast fails the test at once on
        // anything but Result.Success.
        val plan = runBlocking { (GlobalContext.get().get<PlanApi2>().getPlan("101", null, emptyMap(), null) as Result.Success<Plan>).data }
        // Pool 1002 given here must appear in the first URL the map loads.
        val intent = Intent(RuntimeEnvironment.getApplication(), SeatingPlanActivity::class.java)
            .putExtra("seating_plan_info_arg", SeatingPlanInfo(bookingData = BookingData(plan = plan, seatingPoolId = "1002"), channel = "plan"))
        val seatMap = Robolectric.buildActivity(SeatingPlanActivity::class.java, intent).setup().get()
        // The free-map fragment sits in some top fragment's child manager; firstNotNullOfOrNull
        // searches each of them and yields null until the fragment has been added.
        val free = { seatMap.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("FreeBridaRexFragment") as? FreeBridaRexFragment } }
        awaitMain { free() != null }
        // The web view fragment's root view is the WebView itself; otherwise the cast throws.
        val web = (free()!!.childFragmentManager.findFragmentByTag("SeatingWebViewFragment") as SeatingWebViewFragment).requireView() as WebView
        // Robolectric's WebView shadow records the URL passed to loadUrl without loading anything.
        awaitMain { shadowOf(web).lastLoadedUrl != null }
        assertEquals("${server.baseUrl()}seating/1002/?channel=plan", shadowOf(web).lastLoadedUrl)

        // In this flow the toolbar's back button opens the session sheet.
        seatMap.findViewById<View>(R.id.back_button).performClick()
        val sheet = { free()!!.childFragmentManager.findFragmentByTag("SessionSelectorBottomSheetDialogFragment") as? SessionSelectorBottomSheetDialogFragment }
        // dialog stays null until the sheet has created its dialog.
        awaitMain { sheet()?.dialog != null }
        // The sheet's Compose content lives in the dialog's own window, so nodes are read from the
        // dialog's decor view, not the activity's.
        val nodes = { sheet()!!.requireDialog().window!!.decorView.composedNodes() }
        // Only clickable nodes count, so a plain label that also starts with 20:00 is skipped.
        val firstTime = { nodes().firstOrNull { it.text.startsWith("20:00") && SemanticsActions.OnClick in it.config } }
        awaitMain { firstTime() != null }
        firstTime()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val apply = sheet()!!.requireView().findViewById<TextView>(R.id.bt_apply)
        // Waits for Apply to be enabled before clicking it.
        awaitMain { apply.isEnabled }
        apply.performClick()

        // Waits for any URL other than the first, and the assertion then requires the one for pool
        // 1001.
        awaitMain { shadowOf(web).lastLoadedUrl != "${server.baseUrl()}seating/1002/?channel=plan" }
        assertEquals("${server.baseUrl()}seating/1001/?channel=plan", shadowOf(web).lastLoadedUrl)
    }
}

package com.jalverex.fever.events.plan

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.exchange.FeatureFlag
import app.state.PlanDetailState
import com.jalverex.fever.R
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The plan page's venue section, which opens the venue's preview screen (AboutTheVenueFragment) under the plan. */
@RunWith(RobolectricTestRunner::class)
class AboutTheVenueTest {

    @After
    fun stop() {
        stopKoin()
    }

    /** Plan 101's page, with the venue preview's remote flag (FeatureFlag.ExpAndroidAboutTheVenue) as given. */
    private fun openPlanPage(venuePreviewOn: Boolean) = openPlanPageWithFlag(FeatureFlag.ExpAndroidAboutTheVenue.takeIf { venuePreviewOn })

    // The section shows the venue's preview from the server: its name, its description and a page for each of its photos.
    @Test
    fun theVenueSectionShowsTheVenuesNameDescriptionAndPhotos() {
        val activity = openPlanPage(venuePreviewOn = true)
        val title = { activity.findViewById<TextView>(R.id.tv_venue_title)?.text?.toString() }
        idleUntil { title() == "Teatro Real" }

        assertEquals("Teatro Real", title())
        assertEquals("Plaza de Isabel II", activity.findViewById<TextView>(R.id.tv_venue_description).text.toString())
        val section = activity.findViewById<View>(R.id.tfl_about_the_venue)
        assertEquals(View.VISIBLE, section.visibility)
        assertEquals(3, section.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
    }

    // Without its experiment the page loads the plan but opens no venue section.
    @Test
    fun withoutItsExperimentThePageShowsNoVenueSection() {
        val activity = openPlanPage(venuePreviewOn = false)
        val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val page = holder.childFragmentManager.findFragmentByTag("NewPlanDetailFragment") as PlanDetailFragment
        idleUntil { page.viewModel.planDetailState.value is PlanDetailState.Loaded }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.tfl_about_the_venue).visibility)
        assertNull(page.childFragmentManager.findFragmentByTag("AboutTheVenueFragment"))
    }
}

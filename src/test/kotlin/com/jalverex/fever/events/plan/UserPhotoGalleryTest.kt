package com.jalverex.fever.events.plan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.WindowInsets
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.exchange.FeatureFlag
import app.state.PlanDetailState
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailFragment
import com.jalverex.fever.feature.planview.ui.imagelist.ImageListActivity
import com.jalverex.fever.feature.planview.ui.norsalia.NorsaLiaActivity
import com.jalverex.fever.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The plan page's user photo gallery and the photo screens it opens (NorsaLiaActivity, ImageListActivity). */
@RunWith(RobolectricTestRunner::class)
class UserPhotoGalleryTest {

    @After
    fun stop() {
        stopKoin()
    }

    /** Plan 101's page (12 user photos on the server), with the gallery's remote flag as given. */
    private fun openPlanPage(galleryOn: Boolean): PlanDetailActivity {
        // Frames come only as the clock moves: the photos' placeholders animate without end.
        ShadowChoreographer.setPaused(true)
        return openPlanPageWithFlag(FeatureFlag.UserPhotoGallery.takeIf { galleryOn })
    }

    // The gallery shows the plan's first page of user photos; a photo opens it full screen, and "See more" opens the
    // plan's photo list, which lists the photos and opens them full screen too.
    @Test
    fun theGalleryShowsThePlansUserPhotosAndOpensThePhotoScreens() {
        val page = openPlanPage(galleryOn = true)
        idleUntil { page.tagged("image_view#0") != null }
        assertTrue(page.composedNodes().any { it.text == "User photos" })

        page.tagged("image_view#0")!!.click()
        val photo = shadowOf(page).nextStartedActivity
        assertEquals(NorsaLiaActivity::class.java.name, photo.component!!.className)
        assertEquals(TestFeverApplication.server!!.baseUrl() + "user-photos/101-1.jpg", photo.getStringExtra("URL_ARG"))
        // Full screen, the photo starts with the system bars hidden with its toolbar; a tap shows them together.
        val full = Robolectric.buildActivity(NorsaLiaActivity::class.java, photo).setup().get()
        idleUntil { full.composedNodes().any { SemanticsActions.OnClick in it.config } }
        assertEquals(0, full.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars())
        full.composedNodes().first { SemanticsActions.OnClick in it.config }.click()
        idleUntil { full.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars() != 0 }
        assertEquals(WindowInsets.Type.statusBars(), full.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.statusBars())

        // Ten photos of the server's first page: "See more" sits on the last, as a next page follows.
        val row = page.tagged("success_images_view")!!
        row.config[SemanticsActions.ScrollToIndex].action!!.invoke(9)
        idleUntil { page.tagged("see_more_view") != null }
        page.tagged("see_more_view")!!.click()
        val list = shadowOf(page).nextStartedActivity
        assertEquals(ImageListActivity::class.java.name, list.component!!.className)
        assertEquals("101", list.getStringExtra("PLAN_ID_ARG"))

        val photos = Robolectric.buildActivity(ImageListActivity::class.java, list).setup().get()
        idleUntil { photos.tagged("image_view_#0") != null }
        assertTrue(photos.composedNodes().any { it.text == list.getStringExtra("PLAN_NAME_ARG") && it.text.isNotEmpty() })
        photos.tagged("image_view_#0")!!.click()
        assertEquals(TestFeverApplication.server!!.baseUrl() + "user-photos/101-1.jpg", shadowOf(photos).nextStartedActivity.getStringExtra("URL_ARG"))
    }

    // While the first page of the photo list loads, its rows show the photos' placeholders under the toolbar.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePhotoListShowsPlaceholdersWhileItsFirstPageLoads() {
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageListActivity.start(host, "101", "Candlelight")
        // The server stand-in answers one call at a time, under its lock: while the test holds it, the first page loads.
        synchronized(TestFeverApplication.server!!) {
            val photos = Robolectric.buildActivity(ImageListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            idleUntil { photos.tagged("loading_view") != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val root = photos.window.decorView
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // Down the middle of the list something other than the screen's background (the toolbar's corner) is drawn.
            val list = photos.tagged("loading_view")!!.boundsInWindow
            val background = screen.getPixel(1, 1)
            assertTrue((list.top.toInt() until minOf(list.bottom.toInt(), root.height)).any { screen.getPixel(root.width / 2, it) != background })
        }
    }

    // Without its flag the page loads the plan but shows no gallery.
    @Test
    fun withoutItsFlagThePageShowsNoGallery() {
        val page = openPlanPage(galleryOn = false)
        val holder = page.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val detail = holder.childFragmentManager.findFragmentByTag("NewPlanDetailFragment") as PlanDetailFragment
        idleUntil { detail.viewModel.planDetailState.value is PlanDetailState.Loaded }

        assertTrue(page.composedNodes().none { it.text == "User photos" || it.tag != null && it.tag!!.startsWith("image_view") })
    }

    private val SemanticsNode.tag: String? get() = config.getOrNull(SemanticsProperties.TestTag)

    private fun Activity.tagged(tag: String): SemanticsNode? = composedNodes().firstOrNull { it.tag == tag }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }
}

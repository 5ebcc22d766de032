package com.jalverex.fever.events.plan

import analytics.PropertyName
import app.dialog.Navigator
import app.ralbedex.PlanDetailNavigator
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jalverex.fever.feature.youtube_video_player.ui.activity.YoutubeVideoPlayerActivity
import app.booking3.WeltaNia
import app.plan.place.PlanPlaceViewModel
import app.plan.place.UserSelectionState
import app.search3.ParameterMap
import app.state.PlanDetailState
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.events.plan.ui.activity.PlanDetailMapActivity
import com.jalverex.fever.events.plan.ui.fragment.detail.PlaceSelectedLambda
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailCommonHolderFragment
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailFragment
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.events.shop.ui.fragment.ShopFragment
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.shop.SelectedOption
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import com.jalverex.fever.feature.planview.ui.aldeto.AldeToActivity
import com.jalverex.fever.weltania.ui.activity.WeltaNiaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** How the app opens the plan page. */
@RunWith(RobolectricTestRunner::class)
class PlanDetailPageTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // A plan picked from search opens the plan page on that plan, with where it was picked from.
    @Test
    fun theNavigatorOpensThePlanPageOnThePickedPlan() {
        val app = RuntimeEnvironment.getApplication()
        PlanDetailNavigator(Navigator(app)).navigateToPlanDetail(ParameterMap(mapOf(PropertyName.EVENT_SOURCE.propertyName to "search")), "101", 2)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("extra_plan_id"))
        assertEquals("search", started.getStringExtra("extra_purchase_source"))
        assertEquals(2, started.getIntExtra("extra_purchase_index", -1))
    }

    private fun openPlanPage(planId: String): PlanDetailActivity {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), planId = planId)
        return Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
    }

    // Opened on a plan, the page loads it from the server and shows its title and venue, and under them its rating and
    // featured reviews.
    @Test
    fun thePlanPageShowsThePlanItIsOpenedOn() {
        val activity = openPlanPage("101")

        val title = { activity.findViewById<TextView>(R.id.plan_detail_title)?.text?.toString() }
        var waits = 0
        while (title().isNullOrEmpty() && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals("Candlelight: Vivaldi", title())
        assertEquals("Teatro Real", activity.findViewById<TextView>(R.id.plan_detail_place).text.toString())

        val reviews = activity.findViewById<View>(R.id.cl_plan_reviews)
        idleUntil { reviews.visibility == View.VISIBLE }
        assertEquals("4.0", reviews.findViewById<TextView>(R.id.average_text).text.toString())
        assertEquals("3 reviews", reviews.findViewById<TextView>(R.id.count_text).text.toString())
        assertEquals(2, reviews.findViewById<RecyclerView>(R.id.reviews_recycler).adapter!!.itemCount)
    }

    // The page's header shows the plan's photos, one tab a photo, and the rating of its reviews; the video icon opens the
    // plan's video in the player screen, under the plan's title.
    @Test
    fun theHeaderShowsThePhotosAndRatingAndOpensTheVideo() {
        TestFeverApplication.server!!.find("plans", 101)!!["youtube_id"] = "dQw4w9WgXcQ"
        val activity = openPlanPage("101")
        val rating = { activity.findViewById<TextView>(R.id.tvRatingValue)?.text?.toString() }
        idleUntil { rating() == "4.0" }
        assertEquals("4.0", rating())
        assertEquals("(3)", activity.findViewById<TextView>(R.id.tvNumberRatings).text.toString())
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.vpImageGallery).adapter!!.itemCount)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tlCircleIndicator).tabCount)

        activity.findViewById<View>(R.id.ivCircleVideo).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(YoutubeVideoPlayerActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Candlelight: Vivaldi", player.findViewById<TextView>(R.id.title).text.toString())
    }

    // The page's session selection shows its header, "Select a session" (an Android view in its composition), drawn
    // on screen with its text's size, above the sessions it lists.
    @Test
    fun theSessionSelectionShowsItsHeaderAboveItsSessions() {
        val page = openPlanPage("101")
        val header = { ArrayList<View>().also { page.window.decorView.findViewsWithText(it, "Select a session", View.FIND_VIEWS_WITH_TEXT) }.single() }
        val sessions = { page.composedNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "SingleSession_RadioButton" } }
        awaitMain { sessions().isNotEmpty() && header().height > 0 }
        val at = IntArray(2).also(header()::getLocationInWindow)
        assertTrue(header().isShown && header().width > 0 && header().height > 0 && at[0] >= 0 && at[1] >= 0)
        val session = sessions().first()
        assertTrue(at[1] + header().height <= session.boundsInWindow.top)
    }

    // The page shows the plan's venue over its map; a tap on it opens the full map of the plan's places.
    @Test
    fun theVenueShowsOnItsMapAndATapOpensTheFullMap() {
        val activity = openPlanPage("101")
        val venue = { activity.findViewById<TextView>(R.id.tvPreviewPlaceTitle) }
        idleUntil { venue()?.text?.toString() == "Teatro Real" }
        assertEquals("Teatro Real", venue().text.toString())

        (venue().parent as View).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlanDetailMapActivity::class.java.name, started.component?.className)
        assertEquals(listOf("Teatro Real"), (started.getSerializableExtra("EXTRA_PLACES_FOR_PLAN_DETAIL_MAP") as List<*>).map { (it as PlanDetailPlace).name })

        // The full map runs on those places: once its map is ready, its pager shows a card for each.
        val map = Robolectric.buildActivity(PlanDetailMapActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = map.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mVpPlans)
        assertEquals(1, pager.adapter?.count)
        assertEquals("Teatro Real", pager.findViewById<TextView>(R.id.tvPlaceName).text.toString())
    }

    // The plan's page opened again in the same run, each time after the last one was closed, shows the venue every
    // time: on a later opening the plan may come before the venue's map is ready.
    @Test
    fun theVenueShowsOnEveryOpeningOfThePlan() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        repeat(5) {
            val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), planId = "101")
            val page = Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup()
            val venue = { page.get().findViewById<TextView>(R.id.tvPreviewPlaceTitle)?.text?.toString() }
            idleUntil { venue() == "Teatro Real" }
            assertEquals("Teatro Real", venue())
            page.pause().stop().destroy()
        }
    }

    // Refreshed, the page fetches the plan again and shows it as the server has it now.
    @Test
    fun aRefreshShowsThePlanAsTheServerHasItNow() {
        val activity = openPlanPage("101")
        val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val page = holder.childFragmentManager.findFragmentByTag("NewPlanDetailFragment") as PlanDetailFragment
        val title = { activity.findViewById<TextView>(R.id.plan_detail_title)?.text?.toString() }
        idleUntil { title() == "Candlelight: Vivaldi" }

        TestFeverApplication.server!!.find("plans", 101)!!["name"] = "Candlelight: Vivaldi by night"
        page.refresh()

        idleUntil { title() == "Candlelight: Vivaldi by night" }
        assertEquals("Candlelight: Vivaldi by night", title())
    }

    // The page's session selection: the venue picker that Koin makes for the loaded plan (as the
    // selection's composition asks for it, which can't be composed where Skia is missing) hands the
    // venue it picks to the page, which keeps it.
    @Test
    fun theVenuePickedOnThePageIsTheOneThePageKeeps() {
        val activity = openPlanPage("101")
        val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val page = holder.childFragmentManager.findFragmentByTag("NewPlanDetailFragment") as PlanDetailFragment
        idleUntil { page.viewModel.planDetailState.value is PlanDetailState.Loaded }
        val loaded = page.viewModel.planDetailState.value as PlanDetailState.Loaded

        val picker: PlanPlaceViewModel = GlobalContext.get().get { parametersOf(loaded.plan, loaded.places) }
        PlaceSelectedLambda(page).invoke((picker.getPlaceSelectionState().value as UserSelectionState.PlaceUpdated).place)

        assertEquals(11L, page.viewModel.selectedPlace.value?.id)
    }

    // Opened on a plan's shop, the page's buy button shows the price of the packs picked and buys them: the holder's
    // purchase flow makes and prices their cart and goes on to the payment.
    @Test
    fun thePacksPickedInThePlansShopAreMadeACartAndPriced() {
        val holder = buyADrinkInTheShop()
        assertEquals("Buy tickets · $6.50", holder.requireView().findViewById<TextView>(R.id.btPlanDetailBuy).text.toString())

        idleUntil { holder.purchaseFlowViewModel.paymentSummaryEventState.value != null }
        val booking = holder.purchaseFlowViewModel.paymentSummaryEventState.value!!.peekContent().bookingInfo
        assertEquals("shop-101", booking.shopId)
        assertEquals(6.5, booking.shoppingCart.totalPriceInfo.total, 0.001)
    }

    // A plan with booking questions: the flow opens the questions screen on the cart, and once they are answered
    // goes on to the payment.
    @Test
    fun aCartWithQuestionsOpensTheBookingQuestionsAndGoesOnOnceAnswered() {
        val server = TestFeverApplication.server!!
        server.find("plans", 101)!!["booking_questions"] = server.find("plans", 102)!!["booking_questions"]
        val holder = buyADrinkInTheShop()
        val activity = shadowOf(holder.requireActivity())
        var started: Intent? = null
        idleUntil { (started ?: activity.nextStartedActivity.also { started = it }) != null }
        assertEquals(WeltaNiaActivity::class.java.name, started!!.component?.className)
        assertEquals(holder.purchaseFlowViewModel.weltaNiaEventState.value!!.peekContent().bookingInfo, (started!!.getSerializableExtra("extra_booking_questions_data") as WeltaNia).bookingInfo)

        activity.receiveResult(started, Activity.RESULT_OK, null)
        idleUntil { holder.purchaseFlowViewModel.paymentSummaryEventState.value != null }
        assertEquals("shop-101", holder.purchaseFlowViewModel.paymentSummaryEventState.value!!.peekContent().bookingInfo.shopId)
    }

    // A cart in reais asks the user to confirm its sessions first; confirmed, the flow goes on to the payment.
    @Test
    fun aCartInReaisGoesOnOnceTheUserConfirmsIt() {
        TestFeverApplication.server!!.find("plans", 101)!!["currency"] = "BRL"
        val holder = buyADrinkInTheShop()
        idleUntil { holder.childFragmentManager.findFragmentByTag("DialogRequireUserConfirmation")?.view != null }
        val dialog = holder.childFragmentManager.findFragmentByTag("DialogRequireUserConfirmation")!!.requireView()
        val sessions = holder.purchaseFlowViewModel.userConfirmationEventState.value!!.peekContent().message
        assertEquals(sessions, dialog.findViewById<TextView>(R.id.requireText).text.toString())

        dialog.findViewById<View>(R.id.requireYes).performClick()
        idleUntil { holder.purchaseFlowViewModel.paymentSummaryEventState.value != null }
        assertEquals("BRL", holder.purchaseFlowViewModel.paymentSummaryEventState.value!!.peekContent().bookingInfo.shoppingCart.currency)
    }

    // A cart the server wants confirmed shows the server's message first; declined, the cart is discarded.
    @Test
    fun aCartTheServerWantsConfirmedIsDiscardedWhenTheUserDeclines() {
        val server = TestFeverApplication.server!!
        server.find("plans", 101)!!["user_confirmation_messages"] = listOf("Entry closes at 19:45")
        val holder = buyADrinkInTheShop()
        idleUntil { holder.childFragmentManager.findFragmentByTag("DialogRequireUserConfirmation")?.view != null }
        val dialog = holder.childFragmentManager.findFragmentByTag("DialogRequireUserConfirmation")!!.requireView()
        assertEquals("Entry closes at 19:45", dialog.findViewById<TextView>(R.id.requireText).text.toString())
        val carts = server.list("carts").size

        dialog.findViewById<View>(R.id.requireNo).performClick()
        idleUntil { server.list("carts").size < carts }
        assertEquals(carts - 1, server.list("carts").size)
        assertEquals(null, holder.purchaseFlowViewModel.paymentSummaryEventState.value)
    }

    // A pick the shop can't sell: the page shows the server's reason in the purchase flow's error alert.
    @Test
    fun aPickTheShopCantSellShowsWhyOnThePage() {
        @Suppress("UNCHECKED_CAST")
        val options = (TestFeverApplication.server!!.find("shops", "shop-101")!!["catalog"] as Map<*, *>)["options"] as List<MutableMap<String, Any?>>
        options.first { it["name"] == "Red wine" }["availability"] = 0L
        val activity = buyADrinkInTheShop().requireActivity()
        val shown = { activity.composedNodes().any { it.text.contains("Red wine is sold out") } }
        idleUntil(shown)
        assertTrue(shown())
    }

    // The page's web pages open in their own screen under the given title, in place of the page.
    @Test
    fun thePageOpensAWebPageInPlaceOfItself() {
        val activity = openPlanPage("101")
        val holder = activity.supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment")!!
        val page = holder.childFragmentManager.findFragmentByTag("NewPlanDetailFragment") as PlanDetailFragment

        PlanDetailFragment.getTrackingServiceOf(page).openWebView("Terms", "https://example.org/terms")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AldeToActivity::class.java.name, started.component?.className)
        assertEquals("Terms", started.getStringExtra("title"))
        assertEquals("https://example.org/terms", started.getStringExtra("url"))
        assertTrue(activity.isFinishing)

        // The web page's screen composes under its title (frames held back: its loading animation never ends).
        ShadowChoreographer.setPaused(true)
        val web = Robolectric.buildActivity(AldeToActivity::class.java, started).setup().get()
        var waits = 0
        while (web.composedNodes().none { it.text == "Terms" } && waits++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(web.composedNodes().any { it.text == "Terms" })
    }
}

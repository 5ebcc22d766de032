/*
 * Checks rating an attended plan, with each class signing in on the server held by
 * TestFeverApplication and reading back the review it records. The first test goes from
 * FeedViewModel.checkRatePlanAndLoad to a PostPurchaseAction.RatePostPlan, then hands its RatePlan
 * to PostRatingPresenterImpl with a recording view. The second test drives
 * RatePostPlanDialogFragment through its own views. Both poll the main looper, since their results
 * arrive asynchronously.
 */
package feed

import android.os.Looper
import app.feed.viewmodel.FeedViewModel
import app.feed.viewmodel.PostPurchaseAction
import app.postrating.PostRatingPresenterImpl
import app.postrating.PostRatingView
import app.tags.NamedTagL
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.FragmentActivity
import com.jalverex.fever.R
import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.home.foryou.ui.fragment.RatePostPlanDialogFragment
import com.jalverex.fever.TestFeverApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The post-plan rating: the feed asks the API server stand-in for an attended plan, and the rating sent closes the prompt; a class of its own, as it signs in. */
@RunWith(RobolectricTestRunner::class)
class RatePostPlanTest {

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and idling the main looper each time; on timeout it
     * returns quietly, leaving the assertions after it to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && ++tries < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theFeedOffersAnAttendedPlanAndItsRatingIsSentWholeStars() {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // Edits the server's record of session 1001 before the feed asks which plan to rate.
        server.plans.session(1001).first["starts_at_iso"] = "2026-01-10T20:00:00Z"

        val feed = FeedViewModel()
        feed.checkRatePlanAndLoad()
        // Waits for any navigation event; the cast below fails if it is not RatePostPlan.
        waitFor { feed.getNavigationEvents().value != null }
        val ratePlan = (feed.getNavigationEvents().value!!.peekContent() as PostPurchaseAction.RatePostPlan).ratePlan
        assertEquals(5001L to "Candlelight: Vivaldi", ratePlan.ticketId to ratePlan.name)

        val shown = mutableListOf<String>()
        // A recording view: only the calls the test asserts on add to shown, and the rest do
        // nothing.
        val view = object : PostRatingView {
            override fun showPlanName(planName: String) { shown += "name $planName" }
            override fun showDate(date: String) {}
            override fun showTitle(title: String) { shown += "external $title" }
            override fun hideRatingPrompt() {}
            override fun showSuccess() { shown += "success" }
            override fun closeView() { shown += "closed" }
            override fun showErrorMessage() { shown += "error" }
            override fun showSubmitButton() {}
            override fun showSubtitle(subtitle: String) {}
            override fun hideSubmitButton() {}
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showUpdateDialog(message: String?) {}
        }
        val presenter = PostRatingPresenterImpl(ratePlan)
        // The view is attached before the rating is submitted; the plan name it shows is the first
        // entry recorded.
        presenter.onViewCreated(view, null)
        // A rating of 3.5 reaches the server as 3, as the review check below shows, so the half
        // star is dropped, not rounded up.
        presenter.onSubmitRating(3.5f, "Lovely quartet")
        waitFor { "closed" in shown }

        // Neither title, success nor error is shown: after the name, closing the view is the only
        // other recorded call.
        assertEquals(listOf("name Candlelight: Vivaldi", "closed"), shown)
        // The newest review the server holds is the one this submission made.
        val review = server.list("reviews").last()
        assertEquals(listOf(5001L, 3L, "Lovely quartet"), listOf(review["ticket_id"], review["rating"], review["text"]))
    }
}

/** The rating popup over the feed: its stars go to the API server stand-in, and a low rating closes it; a class of its own, as it signs in. */
@RunWith(RobolectricTestRunner::class)
class RatePostPlanDialogTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aRatingIsSentOnlyOnceStarsArePickedAndALowOneClosesThePopup() {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        val popup = RatePostPlanDialogFragment.newInstance(RatePlan(ticketId = 5002, name = "Jazz on the Roof", ticketDateIso = "2026-11-20T21:00:00Z"))
        popup.setListener(object : RatePostPlanDialogFragment.DismissListener { override fun onDismiss() { closed = true } })
        popup.show(activity.supportFragmentManager, "RATE_POST_PLAN")
        // Idling after show lets the fragment manager commit the dialog and create its view, which
        // requireView needs.
        shadowOf(Looper.getMainLooper()).idle()
        val view = popup.requireView()
        val send = view.findViewById<View>(R.id.btSend)
        assertEquals("Jazz on the Roof", view.findViewById<android.widget.TextView>(R.id.tvPlanTitle).text.toString())
        // With no stars picked, the send button starts disabled.
        assertEquals(false, send.isEnabled)

        // Setting the rating from code is enough to enable sending; no touch is simulated.
        view.findViewById<RatingBar>(R.id.rbRating).rating = 2f
        assertEquals(true, send.isEnabled)
        send.performClick()
        var tries = 0
        // Polls until the dismiss listener has run or 200 tries pass.
        while (!closed && ++tries < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(true, closed)
        // Two whole stars are stored as rating 2 against ticket 5002.
        assertEquals(listOf(5002L, 2L), server.list("reviews").last().let { listOf(it["ticket_id"], it["rating"]) })
    }
}

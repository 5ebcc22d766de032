package com.jalverex.fever

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.deeplink3.DeepLinkActionHandler
import app.search3.Parameters
import app.tags.NamedTagL
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.LoginActivity
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import component.AppComponent
import deeplink2.DeepLink2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
import session.SessionPreferences
import wallet.WalletModule

// The splash's work runs on background threads and comes back to the main thread; returns
// the activities started meanwhile, in order.
private fun startedUntil(activity: android.app.Activity, done: (List<Intent>) -> Boolean): List<Intent> {
    val started = mutableListOf<Intent>()
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
        if (done(started)) return started
        Thread.sleep(50)
    }
    return started
}

private val Intent.screen get() = component?.className

private fun signIn(userId: Long) {
    val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
    prefs.putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(userId))
    prefs.putString(PrefKey.REFRESH_TOKEN_KEY, "refresh")
    prefs.putString(PrefKey.SOCIAL_USER_ID_KEY, "s$userId")
    val session = AppComponent.get().sessionPreferences()
    session.setLoginType("google")
    session.saveUser(User().apply { id = "$userId"; photoNormal = ""; activeCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES") })
}

// The splash hands its links to the app's own deep-link handler (modules.appModule binds
// PurchasePresenterFactory), which opens the screen the link names.
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun splashShowsItsViewThenOpensTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("SplashFragment")?.view)

        // With no user to load, the splash gives up waiting after its time limit and goes home.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        val started = startedUntil(splash) { it.isNotEmpty() }
        assertEquals(MainActivity::class.java.name, started.first().screen)
    }

    // The plan opens over the home screen, and the link's referral is kept for the purchase.
    @Test
    fun planLinkOpensThePlanOnceTheAppHasStarted() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/m/42?ref=friend"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = startedUntil(splash) { s -> s.any { it.screen == PlanDetailActivity::class.java.name } }

        assertEquals("42", started.single { it.screen == PlanDetailActivity::class.java.name }.getStringExtra("extra_plan_id"))
        assertTrue(started.any { it.screen == MainActivity::class.java.name })
        assertEquals("friend", GlobalContext.get().get<SessionPreferences>().referral)
    }

    // A plan link without its plan can't be resolved: the app opens at its home screen instead.
    @Test
    fun linkThatCannotBeResolvedOpensTheApp() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/m"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = startedUntil(splash) { it.isNotEmpty() }

        assertEquals(setOf(MainActivity::class.java.name), started.map { it.screen }.toSet())
    }

    // A ticket link needs a signed-in user: the session's user in its city gets the ticket.
    @Test
    fun ticketLinkOpensTheTicketForTheSignedInUser() {
        signIn(1)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/tickets/7"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val started = startedUntil(splash) { s -> s.any { it.screen == TicketDetailActivity::class.java.name } }

        assertEquals("7", started.single { it.screen == TicketDetailActivity::class.java.name }.getStringExtra("ticket_id"))
        assertTrue(started.none { it.screen == LoginActivity::class.java.name })
    }

    // A form link handled once the screen that opened the app has gone opens the form from the application.
    @Test
    fun formLinkOpensTheFormOnceItsScreenHasGone() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent.get()
        val handler = DeepLinkActionHandler(WeakReference(null), component.provideUserTicketsRepository(), component.provideVouchersRepository(),
            component.provideLoyaltyRepository(), WalletModule.defaultModule.dorraLioRepository(), app)
        val noParameters = object : Parameters { override val params = emptyMap<String, Any?>() }
        runBlocking { handler.handleAction(DeepLink2.OpenTypeform("https://form.example/f"), false, "deeplink", noParameters) {} }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(DynamicWebViewActivity::class.java.name, started.screen)
        assertEquals("https://form.example/f", started.getStringExtra("extra_url"))
    }
}

// In a class of its own, so in a process of its own: the transfer claims on this test's server.
@RunWith(RobolectricTestRunner::class)
class TransferLinkTest {
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // A transfer link is answered by the home screen: it claims the ticket for the user and opens it, with a code of its own.
    @Test
    fun transferLinkClaimsTheTicketOnTheHomeScreen() {
        signIn(2)
        val server = TestFeverApplication.server!!
        server.list("transfer_intents") += mutableMapOf("id" to "ti-1", "ticket_id" to 5001L, "count" to 1L, "claimed" to false)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/transfer/ti-1"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val home = startedUntil(splash) { s -> s.any { it.screen == MainActivity::class.java.name } }.last()

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val ticket = startedUntil(main) { s -> s.any { it.screen == TicketDetailActivity::class.java.name } }.last()
        val claimed = server.list("tickets").single { it["user_id"] == 2L }
        assertEquals(claimed["id"].toString(), ticket.getStringExtra("ticket_id"))

        val detail = Robolectric.buildActivity(TicketDetailActivity::class.java, ticket).setup().get()
        val code = { detail.findViewById<View>(R.id.vpCodes).findViewById<TextView>(R.id.tvCode)?.text?.toString().orEmpty() }
        startedUntil(detail) { code().isNotEmpty() }
        assertTrue(code(), code().isNotEmpty() && code() != "MAD-5001")
    }
}

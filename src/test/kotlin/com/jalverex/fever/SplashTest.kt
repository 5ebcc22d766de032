package com.jalverex.fever

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.deeplink2.DeepLinkManager
import app.deeplink3.ActionHandler
import app.deeplink5.SessionState
import app.di.EkDefaultProvider
import app.di.EkMDefaultProvider
import app.search3.Parameters
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import deeplink.DeeplinkHandlerFactory
import deeplink2.DeepLink2
import io.branch.referral.Branch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val handled = mutableListOf<DeepLink2>()

    // The deep-link action handler (app/deeplink3/DeepLinkActionHandler.kt) is not in the build
    // yet, so DeeplinkHandlerFactory is bound here as PurchasePresenterFactory builds it, over a
    // handler that records the actions it is given.
    @Before
    fun bindDeepLinkHandler() {
        val recorder = object : ActionHandler {
            override suspend fun handleAction(action: DeepLink2, isUserLogged: Boolean, source: String, trackingInfo: Parameters, actionHandled: (DeepLink2) -> Unit) {
                handled += action
                actionHandled(action)
            }
        }
        loadKoinModules(module {
            single<DeeplinkHandlerFactory> {
                object : DeeplinkHandlerFactory {
                    override fun create(activity: android.app.Activity) = DeepLinkManager(
                        SessionState(Branch.sessionBuilder(activity)), recorder, EkDefaultProvider(), EkMDefaultProvider(),
                        planForceOpenWebFeatureChecker = GlobalContext.get().get(),
                    )
                }
            }
        })
    }

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The splash's work runs on background threads and comes back to the main thread.
    private fun runMainUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun splashShowsItsViewThenOpensTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("SplashFragment")?.view)

        // With no user to load, the splash gives up waiting after its time limit and goes home.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        runMainUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun planLinkReachesTheActionHandlerOnceTheAppHasStarted() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/m/42?ref=friend"))
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        runMainUntil { handled.isNotEmpty() }

        assertEquals(DeepLink2.GoToPlan("42", "friend", hashMapOf()), handled.single())
    }

    // A plan link without its plan can't be resolved: the app opens at its home screen instead.
    @Test
    fun linkThatCannotBeResolvedOpensTheApp() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/m"))
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        runMainUntil { handled.isNotEmpty() }

        assertTrue(handled.single() is DeepLink2.OpenApp)
    }
}

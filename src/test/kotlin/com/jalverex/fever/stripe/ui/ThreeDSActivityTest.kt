/*
 * One Robolectric test of the 3-D Secure path for a saved Stripe card. It saves a Stripe card
 * account, starts ThreeDsAuthenticator.authorize in a coroutine and catches the ThreeDSActivity
 * that authorize launches. It then gives that activity a provider result and passes the activity's
 * result back to the host. The coroutine starts undispatched, so authorize has already started the
 * activity when the test reads it. The test ends on the Result that authorize returns.
 */
package com.jalverex.fever.stripe.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.gartefen.ThreeDsAuthenticator
import app.network.result.Result
import app.payment.tokenization.ClientTokenParams
import app.payments.selection.PaymentSelection
import app.search3.Parameters
import card.CardBrand
import checkout2.PaymentMethod2
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentGatewayDTO.PaymentGatewayDataDTO.AccountDTO
import com.jalverex.network.exceptions.RestException
import com.stripe.android.Stripe
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.GatewayType
import payment.PaymentMethodType
import payment.methods2.GatewayAccountDataSource

/** A Stripe card's 3-D Secure step: the checkout's authenticator opens the challenge screen, which hands the provider's answer back. */
@RunWith(RobolectricTestRunner::class)
class ThreeDSActivityTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun theChallengeScreenHandsTheProviderAnswerBackToTheCheckout() = runBlocking {
        val koin = GlobalContext.get()
        // Registers a Stripe card account in the gateway data source before authorize is called.
        koin.get<GatewayAccountDataSource>()
            .saveAccount(GatewayType.STRIPE, PaymentMethodType.Card, AccountDTO("acct-eu", "3", "pk_test_eu", null))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the bare Fragment at once, giving authorize a live fragment inside
        // the host activity.
        val screen = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "summary").commitNow() }
        // The second argument must come back as the request_id extra of the intent that authorize
        // starts.
        val card = PaymentSelection.Card("pm-1", "pi_1_secret_a", brand = CardBrand.Visa, last4 = "4242", userDetails = null, isAttached = true)
        val plan = object : IPlan {
            override val id = 1L
            override val title = "Plan"
            override val shareUrl = ""
            // dateRange throws if it is read, so the test also requires that authorize never reads
            // it.
            override val dateRange: Parameters get() = error("not read")
        }
        val params = ClientTokenParams("cart-1", "EUR", PaymentMethod2.Card)
        // UNDISPATCHED runs the block on this thread up to its first suspension; otherwise
        // runBlocking's single thread would not start it before the next line reads the started
        // intent.
        val authorized = async(start = CoroutineStart.UNDISPATCHED) {
            koin.get<ThreeDsAuthenticator>().authorize(screen, params, card, 10.0, plan, "session-1", null)
        }

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals("pi_1_secret_a", started.intent.getStringExtra("request_id"))
        val challenge = Robolectric.buildActivity(ThreeDSActivity::class.java, started.intent).setup().get()
        val answer = Intent().putExtra("flow", "finished")
        // The answer arrives as RESULT_CANCELED with flow=finished under
        // Stripe.PAYMENT_REQUEST_CODE, yet the screen has to finish with RESULT_OK.
        shadowOf(challenge).callOnActivityResult(Stripe.PAYMENT_REQUEST_CODE, Activity.RESULT_CANCELED, answer)
        assertTrue(challenge.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(challenge).resultCode)
        // Delivers the screen's result code and data to the host as the answer to the intent it
        // started, which lets authorize resume.
        shadowOf(host).receiveResult(started.intent, shadowOf(challenge).resultCode, shadowOf(challenge).resultIntent)

        // The answer reaches the provider, which is not here, so it refuses the payment.
        val refused = authorized.await() as Result.Error
        assertTrue(refused.exception is RestException)
    }
}

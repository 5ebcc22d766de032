package app.almevo

import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.almevo.input.AlmeVoInputViewModel
import app.payment.tokenization.PaymentForm
import app.ui.cta.CtaState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add-payment-method screen's web card input: its page gets the app's cookies and hands back a tokenized card to save. */
@RunWith(RobolectricTestRunner::class)
class AlmeVoInputTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aTokenizedCardFromThePageCanBeSavedOnceThePageHasLoaded() {
        val viewModel = GlobalContext.get().get<AlmeVoInputViewModel> { parametersOf("https://localhost/card-input") }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value.areCookiesReady) return@repeat
            Thread.sleep(25)
        }
        assertTrue(viewModel.state.value.areCookiesReady)
        assertEquals(CtaState.DISABLED, viewModel.state.value.saveButtonState)

        val card = """{"token":"tok_1","country":"ES","expirationDate":"12/30","lastFour":"4242","bin":"424242","brand":"visa","encryptedCvv":"enc"}"""
        viewModel.onEvent("tokenized_card", """{"payload":{"status":"success","data":$card}}""")
        assertEquals("tok_1", (viewModel.state.value.tokenizedCard as PaymentForm.WebForm).token)
        // FeverWebView reports a finished page through onPageStarted (it calls the two the other way round).
        viewModel.onPageStarted(WebView(RuntimeEnvironment.getApplication()), "https://localhost/card-input")
        assertEquals(CtaState.ENABLED, viewModel.state.value.saveButtonState)
        viewModel.setSavingCard(true)
        assertEquals(CtaState.LOADING, viewModel.state.value.saveButtonState)

        // An error from the page clears the card.
        viewModel.onEvent("tokenized_card", """{"payload":{"status":"error","data":"Invalid card"}}""")
        assertNull(viewModel.state.value.tokenizedCard)
    }
}

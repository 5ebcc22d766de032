package app.checkout.methods

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import app.payment.tokenization.CardEvent
import app.payments.selection.PaymentSelection
import card.CardBrand
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.buyADrinkInTheShop
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The payment selector sheet's add-new-card screen. */
@RunWith(RobolectricTestRunner::class)
class AddNewCardScreenTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // Hosted with its view model as the sheet's add-new-card route hosts it (the cart, currency and plan country of a
    // cart made in a plan's shop, and the card gateway the server offers), the card form keeps Save off until a whole
    // card is typed; saving turns the typed card into a new Stripe card payment method, handed back to the sheet.
    @Test
    fun typingACardAndSavingItHandsBackTheNewCard() {
        val holder = buyADrinkInTheShop()
        idleUntil { holder.purchaseFlowViewModel.paymentSummaryEventState.value != null }
        val booking = holder.purchaseFlowViewModel.paymentSummaryEventState.value!!.peekContent().bookingInfo
        val params = AddNewCardParams(booking.shoppingCart.cartId, booking.shoppingCart.currency, booking.country, PaymentGateway.Stripe())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val added = mutableListOf<CardEvent>()
        host.setContentView(ComposeView(host).apply { setContent { addNewCardScreen(params, onAddedNewCard = { added += it }) } })
        val save = { host.composedNodes().firstOrNull { it.text == "Save" } }
        idleUntil { save() != null }
        assertTrue(SemanticsProperties.Disabled in save()!!.config)

        host.typeComposed(0, "4242 4242 4242 4242")
        host.typeComposed(1, "1230")
        host.typeComposed(2, "123")
        idleUntil { save()?.config?.contains(SemanticsProperties.Disabled) == false }
        assertFalse(SemanticsProperties.Disabled in save()!!.config)

        // Saving keeps the button's spinner going, so the main looper is run a task at a time rather than to idle.
        host.clickComposed("Save")
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (added.isEmpty() && System.currentTimeMillis() < end) {
            if (looper.isIdle) looper.idleFor(Duration.ofMillis(16)) else looper.runOneTask()
        }
        val card = added.single() as PaymentSelection.Card
        assertEquals(CardBrand.Visa, card.brand)
        assertEquals("4242", card.last4)
        assertTrue(card.id.startsWith("pm_"))
        assertFalse(card.isAttached)
    }
}

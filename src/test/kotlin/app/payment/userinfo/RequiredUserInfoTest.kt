/*
 * Drives the payment summary through Robolectric against the app's test server and checks that a
 * gateway action listing `required_fields` makes buying ask for those fields before it pays. Each
 * summary test first edits the server's seed lists, then opens the summary and waits for the
 * purchase button to enable. It signs user 1 into the session preferences, taps buy, fills the
 * composed sheet by field position and submits it. One test instead works on `AddressFormState`
 * alone, with no screen. Koin is stopped after every test, so each test's app starts with a fresh
 * container.
 */
package app.payment.userinfo

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.text.input.TextFieldValue
import app.address.form.AddressFormState
import app.control.Toggle
import checkout.eligibility.PayUUpiPolicy
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.events.plan.idleUntil
import com.jalverex.fever.events.plan.openTheSummary
import com.jalverex.fever.login.model.User
import com.jalverex.fever.payment.ui.SummaryFragment
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import component.AppComponent
import experiment.ExperimentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdkclient.ProcessOutClient
import java.time.Duration

/** The buyer's details that a payment method needs before it can pay, asked for by the payment summary. */
@RunWith(RobolectricTestRunner::class)
class RequiredUserInfoTest {

    /**
     * Runs after each test. The started app and any module loaded with `loadKoinModules` stay in
     * `GlobalContext` until `stopKoin`, and Koin refuses to start a second app while one is
     * running.
     */
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // Plan 101 is held in Mexico City and its cards are paid through ProcessOut, whose gateway asks for the buyer's
    // details there: buying asks for them, and once they are given they go to the gateway and the cart is booked.
    @Test
    fun buyingWithAMexicanProcessOutCardAsksForTheBuyersDetailsThenBooks() {
        // The server is nullable on the application, so `!!` fails the test at once if the test
        // application has not created it.
        val server = TestFeverApplication.server!!
        // Appends a city, so plan 101's new city code resolves to a city whose `country_code` is
        // MX.
        server.list("cities") += mutableMapOf<String, Any?>("city_id" to 5L, "city_code" to "MEX", "city_name" to "Mexico City", "country_code" to "MX")
        server.find("plans", 101)!!["city_code"] = "MEX"
        // `first` throws if the seed has no card payment type; with this, card payments are routed
        // to the `processout` gateway defined next.
        server.list("payment_method_types").first { it["type"] == "card" }["gateways"] = listOf("processout")
        // The action's three `required_fields` become the three fields typed later at positions 0,
        // 1 and 2. The final assertion pairs Ana with `first_name`, Ruiz with `last_name` and the
        // email with `email`.
        server.list("payment_gateways") += mutableMapOf<String, Any?>(
            "id" to "processout", "actions" to listOf(mapOf("id" to "request_user_info_mp_mx", "required_fields" to listOf("name", "surname", "email"))),
        )
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        // The summary loads asynchronously, so the test waits for the button to enable. A click
        // before then would not start a purchase.
        idleUntil { purchase.isEnabled }
        // Confirms that the seeded default method is the card ending 4444, so the card's gateway,
        // and with it the action above, applies to this purchase.
        assertEquals("**** 4444", summary.findViewById<TextView>(R.id.tvPaymentMethodTitle).text.toString())
        // The user id "1" matches server user 1, whose `payment_customers` are read at the end.
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }

        purchase.performClick()
        idleUntil { summary.composedNodes().any { it.text == "Complete payment" } }
        assertTrue(summary.composedNodes().any { it.text == "Your details" })

        // `typeComposed` addresses the sheet's composed text fields by position, not by label.
        summary.typeComposed(0, "Ana")
        summary.typeComposed(1, "Ruiz")
        summary.typeComposed(2, "ana.ruiz@example.com")
        // Both the server's next payment and the Koin-provided `ProcessOutClient`'s next invoice
        // are armed before the click, because the click starts the payment.
        server.payNext()
        GlobalContext.get().get<ProcessOutClient>().acceptNextInvoice()
        summary.clickComposed("Complete payment")

        // The cart id is read from the fragment's booking info after the purchase has started, so
        // the cart exists by then.
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        // The test waits until the server cart's `booked` entry is set.
        idleUntil { server.find("carts", cartId)!!["booked"] != null }
        assertEquals(
            mapOf("first_name" to "Ana", "last_name" to "Ruiz", "email" to "ana.ruiz@example.com"),
            (server.find("users", 1)!!["payment_customers"] as Map<*, *>)["processout"],
        )
        // `single` fails if the cart has no transaction or more than one.
        val invoice = server.list("transactions").single { it["cart_id"] == cartId }
        // Only the prefix of the transaction id is checked.
        assertTrue(invoice["transaction_id"].toString().startsWith("iv_"))
        assertTrue(server.find("carts", cartId)!!["booked"] != null)
    }

    // The Argentine address form flags an empty postal code when asked what is missing; typing four digits clears it.
    @Test
    fun aFlaggedPostalCodeClearsOnceItsDigitsAreTyped() {
        // A fresh form state. `getMissingFields` is called here only for its effect; the postal
        // code flag is checked right after it.
        val address = AddressFormState()
        address.getMissingFields()
        assertTrue(address.isPostalCodeMissing())

        // Four digits are enough to clear the flag.
        address.updatePostalCode(TextFieldValue("1234"))
        assertFalse(address.isPostalCodeMissing())
    }

    // A UPI payment through PayU needs the buyer's UPI ID: buying asks for it, the sheet closes once it is given, and
    // buying again sends it to PayU, whose page opens to authorize the payment.
    @Test
    fun buyingWithUpiAsksForTheUpiIdThenSendsItToPayU() {
        // The current manager is captured before the override, so every other toggle is delegated
        // to it.
        val experiments = GlobalContext.get().get<ExperimentManager>()
        // Loading this module replaces the `ExperimentManager` binding. `isFeatureEnabled` now
        // returns true for `PayUUpiPolicy.UpiPaymentMethod` and asks the captured manager for
        // everything else.
        loadKoinModules(module {
            single<ExperimentManager> {
                object : ExperimentManager by experiments {
                    override fun isFeatureEnabled(featureKey: Toggle, planId: String?) =
                        featureKey == PayUUpiPolicy.UpiPaymentMethod || experiments.isFeatureEnabled(featureKey, planId)
                }
            }
        })
        val server = TestFeverApplication.server!!
        server.find("plans", 101)!!["currency"] = "INR"
        // The `payu` gateway's single required field is `vpa`, which is the one field typed at
        // position 0 below.
        server.find("payment_gateways", "payu")!!["actions"] = listOf(mapOf("id" to "request_user_info_upi", "required_fields" to listOf("vpa")))
        val summary = openTheSummary()
        val purchase = summary.findViewById<TextView>(R.id.btPurchaseSummaryButton)
        idleUntil { purchase.isEnabled }
        AppComponent.get().sessionPreferences().apply { saveUser(User().apply { id = "1"; email = "ana@example.com" }); currentUserId = "1" }

        purchase.performClick()
        idleUntil { summary.composedNodes().any { it.text == "Continue" } }
        summary.typeComposed(0, "ana@upi")
        summary.clickComposed("Continue")
        // The sheet closing is signalled by its "Continue" button leaving the composed nodes.
        idleUntil { summary.composedNodes().none { it.text == "Continue" } }
        assertTrue(summary.composedNodes().none { it.text == "Continue" })

        // The purchase button takes one tap in 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { purchase.isEnabled }
        purchase.performClick()
        val cartId = (summary.supportFragmentManager.findFragmentByTag("SummaryFragment") as SummaryFragment).bookingInfo.shoppingCart.cartId
        // `peekNextStartedActivity` waits without consuming the intent; `nextStartedActivity`
        // below then takes it.
        idleUntil { shadowOf(summary).peekNextStartedActivity() != null }
        val payment = server.list("transactions").single { it["cart_id"] == cartId }
        assertEquals("upi", payment["payment_method_type"])
        // The started intent's data must carry the transaction id the server stored for this cart.
        assertTrue(shadowOf(summary).nextStartedActivity.dataString!!.contains("payu/authorize/${payment["transaction_id"]}"))
    }
}

/*
 * Renders AddOnsView inside CalendarSurface in a ComposeView of a Robolectric FragmentActivity,
 * and drives it through its semantics tree. Count, price, rule checker and maximum are held in
 * per-add-on state maps keyed by itemId. The click callback records each pick and writes the new
 * quantity back into the count map the view reads. The test clicks the increment node, waiting on
 * the main thread after each click until the count text updates. It then checks the disabled
 * state, the recorded picks, and which tags are shown.
 */
package planview.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import booking2.AddOnUI
import com.jalverex.fever.awaitMain
import com.jalverex.fever.composedNodes
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.addon.AllowedRange
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import com.jalverex.fever.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ticketcount.TicketCountTestTag
import ui.theme.CalendarSurface

/** The plan's add-ons as the user selection shows them (AddOnsView). */
@RunWith(RobolectricTestRunner::class)
class AddOnsViewTest {

    // A stepper add-on counts up to the maximum the selection allows it (not its own range's), then its "+" turns off;
    // each count goes to the selection. A sold-out add-on shows "sold out" in place of its switch.
    @Test
    fun aStepperStopsAtItsMaximumAndASoldOutAddOnHasNoSwitch() {
        // A stepper whose own range allows 1 to 10 in steps of 1.
        val parking = addOn("parking", ViewConfiguration(ViewConfiguration.Type.STEPPER, AllowedRange(min = 1, max = 10, step = 1)), AddOnUI.PurchasableState.ENABLED)
        // A toggle add-on whose purchasable state is DISABLED.
        val donation = addOn("donation", ViewConfiguration(ViewConfiguration.Type.TOGGLE), AddOnUI.PurchasableState.DISABLED)
        // Both counts start at 0.
        val counts = mapOf("parking" to mutableStateOf(0), "donation" to mutableStateOf(0))
        val picked = mutableListOf<Pair<String, Int>>()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setContentView(ComposeView(host).apply {
            setContent {
                CalendarSurface {
                    AddOnsView(
                        listOf(parking, donation),
                        ticketNumberMap = counts,
                        priceMap = mapOf("parking" to mutableStateOf(5.0 to 5.0), "donation" to mutableStateOf(2.0 to 2.0)),
                        ruleCheckerMap = mapOf("parking" to mutableStateOf(RuleChecker()), "donation" to mutableStateOf(RuleChecker())),
                        maxTicketsMap = mapOf("parking" to mutableStateOf(2), "donation" to mutableStateOf(1)),
                        onAddOnClick = { addOn, quantity ->
                            picked += addOn.itemId to quantity
                            counts.getValue(addOn.itemId).value = quantity
                        },
                    )
                }
            }
        })
        // Looks the increment button up by test tag; the result is null until it has been
        // composed.
        val increase = { host.composedNodes().firstOrNull { it.tag == TicketCountTestTag.IncrementIconButton.getLabel() } }
        // Waits until the view has composed before any click.
        awaitMain { increase() != null }

        val count = { host.composedNodes().firstOrNull { it.tag == TicketCountTestTag.TextValue.getLabel() }?.text }
        for (expected in listOf("1", "2")) {
            // Invokes the node's OnClick action directly; the `!!` fails if the node or its action
            // is missing.
            increase()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMain { count() == expected }
        }
        // After the second click the count equals the cap of 2, so the button should become
        // disabled.
        awaitMain { SemanticsProperties.Disabled in increase()!!.config }

        // Two picks, 1 then 2, and no further pick once the cap is reached.
        assertEquals(listOf("parking" to 1, "parking" to 2), picked)
        assertTrue(SemanticsProperties.Disabled in increase()!!.config)
        assertEquals("2", count())
        val tags = host.composedNodes().mapNotNull { it.tag }
        assertTrue(AddOnTestTag.SoldOut.tag in tags)
        // Among stepper and toggle tags only the stepper's appears, so the sold-out add-on shows
        // no switch.
        assertEquals(listOf(AddOnTestTag.Stepper.tag), tags.filter { it == AddOnTestTag.Stepper.tag || it == AddOnTestTag.Toggle.tag })
    }

    /**
     * The node's test tag, or null when it has none.
     */
    private val SemanticsNode.tag: String? get() = config.getOrNull(SemanticsProperties.TestTag)

    /**
     * The numeric id is the itemId's length, for example 7 for "parking" and 8 for "donation";
     * every add-on is priced 5.0 EUR as a fixed amount.
     */
    private fun addOn(id: String, view: ViewConfiguration, state: AddOnUI.PurchasableState) = AddOnUI(
        itemId = id,
        id = id.length.toLong(),
        label = id,
        description = "",
        category = AddOnUI.Category.GENERIC,
        pricingType = PricingType.FIXED_AMOUNT,
        price = 5.0,
        currency = "EUR",
        localeLanguage = "en",
        purchasableState = state,
        shouldBeAutomaticallySelected = false,
        rule = null,
        viewConfiguration = view,
        itemType = "add_on",
        cartItemId = null,
        sessionSelectorGroupHash = null,
    )
}

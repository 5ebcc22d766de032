/*
 * Checks quantity-matching rules on in-memory entries. `MatchingSessionTypesUseCase` prices an
 * add-on per matched ticket, and `QuantityMatchingErrorChecker` flags add-ons whose count falls
 * outside the bound set by the items they match. `Entry` implements `ItemToPurchaseProperties`
 * with fixed values apart from its id, name, base price, surcharge rate and rule. Both tests share
 * 3 adults and 5 children.
 */
package app.pricing

import android.app.Application
import booking2.ItemToPurchase
import cart.quantity.ItemQuantityCalculator
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseRule
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import selector.checks.QuantityMatchingErrorChecker

/**
 * The test runs on the plain platform `Application`, so nothing that the app's own Application
 * class sets up is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionPricingRulesTest {

    /** A selectable entry of the cart, as the selector's sessions and add-ons are. */
    private class Entry(
        override val id: Long,
        override val displayName: String,
        override var basePrice: Double = 0.0,
        override val surchargeRate: Float = 0f,
        override val quantityMatchingRule: QuantityMatchingRule? = null,
    ) : ItemToPurchaseProperties {
        /**
         * Every other property is fixed, so a test's result depends only on the constructor
         * arguments.
         */
        override val rule: ItemToPurchaseRule? = null
        override val discountRate = 0f
        override var ruleChecker = RuleChecker()
        override val groupHash: String? = null
        override val pricingType = PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES
        override val itemTypes = emptyList<SelectorItemType>()
        /**
         * The total price handed back is ignored.
         */
        override fun setTotalPrice(totalPrice: Double) = Unit
        /**
         * Price is linear in ticket count: the guide at 5.0 for 4 tickets gives 20.0.
         */
        override fun priceWithSurcharges(ticketNumber: Int) = basePrice * ticketNumber
        /**
         * The item id is the numeric id as text, which is why the checker's result keys are "4"
         * and "6".
         */
        override val itemId get() = id.toString()
        override val viewConfiguration = ViewConfiguration()
    }

    /**
     * The rules list the type "ADULT". In these tests the type matches only the adults'
     * `displayName`, so the 5 children count toward nothing.
     */
    private val adults = ItemToPurchase<ItemToPurchaseProperties>(Entry(1, "ADULT"), 3)
    private val children = ItemToPurchase<ItemToPurchaseProperties>(Entry(2, "CHILD"), 5)

    @Test
    fun matchingSessionTypesPricesPerMatchedTicketTruncatingTheFactor() {
        // The factor is applied to the matched count: 3 × 1.5 = 4.5, which truncates to 4.
        val rule = QuantityMatchingRule(types = listOf("ADULT"), selectionUpperBoundFactor = 1.5f)
        // With `surchargeRate` 1, the second value of the pair is 4 × 1.0.
        val guide = Entry(3, "GUIDE", basePrice = 5.0, surchargeRate = 1f, quantityMatchingRule = rule)
        val useCase = MatchingSessionTypesUseCase(ItemQuantityCalculator())

        // 3 adults x 1.5 = 4 matched (children don't match): 4 x 5.0 and 4 x 1.0.
        assertEquals(20.0 to 4.0, useCase.calculatePrice(guide, listOf(adults, children)))
        // With no items, nothing matches, so both parts are zero.
        assertEquals(0.0 to 0.0, useCase.calculatePrice(guide, emptyList()))
    }

    @Test
    fun quantityMatchingFlagsAddOnsOutsideTheirBounds() {
        // The 3 adults give the bound for each add-on. AUDIO (exactly 3) has 2 and is flagged; MAP
        // (at most 3) has 2 and passes; PASS (at most 3) has 4 and is flagged.
        val checker = QuantityMatchingErrorChecker(ItemQuantityCalculator())
        val exact = QuantityMatchingRule("One per adult", listOf("ADULT"), QuantityMatchingRule.Strategy.BOUNDS)
        val upTo = QuantityMatchingRule("Up to one per adult", listOf("ADULT"))
        val exactTwo = ItemToPurchase<ItemToPurchaseProperties>(Entry(4, "AUDIO", quantityMatchingRule = exact), 2)
        val upToTwo = ItemToPurchase<ItemToPurchaseProperties>(Entry(5, "MAP", quantityMatchingRule = upTo), 2)
        val upToFour = ItemToPurchase<ItemToPurchaseProperties>(Entry(6, "PASS", quantityMatchingRule = upTo), 4)

        val result = checker.checkQuantityMatching(listOf(adults, exactTwo, upToTwo, upToFour))

        // BOUNDS asks for exactly 3, FULL_RANGE for at most 3.
        assertEquals(setOf("4", "6"), result.keys)
        // A flagged entry carries its own rule's text as the error message.
        assertEquals("One per adult", result.getValue("4").errorMessage)
        // No flagged entry is marked as having validated rules.
        assertTrue(result.values.none { it.hasValidatedRules })
    }
}

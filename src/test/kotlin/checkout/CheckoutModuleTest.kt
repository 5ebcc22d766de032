/*
 * Takes the selection checker from the started app's Koin graph and checks a session rule under
 * which child tickets need one to four adult tickets. The checker's result is looked up by the
 * session id as a string.
 */
package checkout

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.plan.domain.model.selector.session.SessionNeededItemTypes
import com.jalverex.fever.data.plan.domain.model.selector.session.SessionRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import selector.checks.SelectionErrorChecker

/** The started app's checkout module hands the selector its selection rules. */
@RunWith(RobolectricTestRunner::class)
class CheckoutModuleTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    /**
     * Builds one selection line of count tickets of a single item type, with the rule attached
     * only when one is given.
     */
    private fun tickets(id: Long, type: String, count: Int, rule: SessionRule? = null) =
        ItemToPurchase<ItemToPurchaseProperties>(
            Session(id = id, itemType = type, hasAvailableTickets = true, rule = rule), count
        )

    @Test
    fun childTicketsNeedAnAdultTicketOfTheSameSelection() {
        val checker = GlobalContext.get().get<SelectionErrorChecker>()
        val needsAdult = SessionRule("A child needs an adult", listOf(SessionNeededItemTypes("ADULT", 1, 4)))
        val children = tickets(2, "CHILD", 2, rule = needsAdult)

        // With zero adult tickets, the child session's entry fails its rule and carries the rule's
        // own message.
        val alone = checker.checkItems(listOf(tickets(1, "ADULT", 0), children)).errorRuleMap["2"]!!
        assertFalse(alone.hasValidatedRules)
        assertEquals("A child needs an adult", alone.errorMessage)
        // With one adult ticket, both a missing entry and a validated one pass, because only an
        // explicit false counts as failure.
        assertTrue(checker.checkItems(listOf(tickets(1, "ADULT", 1), children)).errorRuleMap["2"]?.hasValidatedRules != false)
    }
}

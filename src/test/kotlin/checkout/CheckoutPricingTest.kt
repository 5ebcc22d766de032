/*
 * Checks checkout price arithmetic without a network. It covers the item price calculator's three
 * pricing types, add-on totals with and without a price breakdown, the order in which
 * PriceCalculator picks the payable total, and the cart's summary labels. Two builders make the
 * fixtures. addOn fills every AddOnUI field with a default, so each test sets only what it varies.
 * cart builds a Concert cart whose session labels hold a time, a place and a date.
 */
package checkout

import android.app.Application
import app.booking.model.ShoppingCart
import app.booking.model.TotalPriceInfo
import app.payment.tokenization.InstallmentPlan
import app.pricing.FixedAmountPerTicketUseCaseImpl
import app.pricing.ItemPriceCalculator
import app.pricing.MatchingSessionTypesUseCase
import app.pricing.PercentageOverBasePriceUseCaseImpl
import booking2.AddOnUI
import booking2.ItemToPurchase
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import booking2.isSelectionLocked
import card.CardBrand
import cart.quantity.ItemQuantityCalculator
import checkout.pricing.PriceCalculator
import com.jalverex.fever.data.model.vouchers.response.ApplyDiscountResponse
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO.SessionType
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import purchaseflow.mapping.toSessionInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutPricingTest {

    private fun addOn(
        id: Long,
        pricingType: PricingType,
        price: Double,
        category: AddOnUI.Category = AddOnUI.Category.GENERIC,
        surcharge: Float = 0f,
        withBreakdown: Boolean = false,
        state: AddOnUI.PurchasableState = AddOnUI.PurchasableState.ENABLED,
    ) = AddOnUI(
        itemId = "addon-$id", id = id, label = "Add-on $id", description = "", category = category,
        pricingType = pricingType, price = price, currency = "EUR", purchasableState = state,
        shouldBeAutomaticallySelected = false, rule = null, viewConfiguration = ViewConfiguration(),
        itemType = "GENERIC", cartItemId = null, sessionSelectorGroupHash = null,
        surchargePerTicket = surcharge, hasRequiredPriceBreakdown = withBreakdown,
    )

    /**
     * Only the total and the selector level properties vary. The labels, mapped through
     * toSessionInfo, are what the summary getters read when their flag is on.
     */
    private fun cart(total: Double, properties: Map<Int, SessionSelectorLevelProperties> = emptyMap()) =
        ShoppingCart(
            cartId = "cart-1", sessionItems = emptyList(), packItems = emptyList(), currency = "EUR",
            totalPriceInfo = TotalPriceInfo(total, 0.0, null, 0.0, 0.0, -1.0),
            addOnItems = emptyList(), priceBreakdownItems = emptyList(), properties = properties,
            summarySessionInfo = listOf(
                SessionsLabelsInfoDTO(SessionType.TIME, "20:00"),
                SessionsLabelsInfoDTO(SessionType.PLACE, "Main hall"),
                SessionsLabelsInfoDTO(SessionType.DATE, "Fri 3 May"),
            ).toSessionInfo("Concert"),
        )

    @Test
    fun itemPricesFollowTheirPricingType() {
        val calculator = ItemPriceCalculator(
            PercentageOverBasePriceUseCaseImpl(), FixedAmountPerTicketUseCaseImpl(),
            MatchingSessionTypesUseCase(ItemQuantityCalculator()),
        )
        // Two sessions of 20.0 and one session sold as an add-on count as the booking's tickets;
        // the plain add-on does not.
        val sessions = ItemToPurchase(Session(id = 7, price = 20.0), 2)
        val sessionAddOn = ItemToPurchase(
            addOn(1, PricingType.FIXED_AMOUNT, 10.0, AddOnUI.Category.SESSION_AS_ADD_ON), 1
        )
        val flat = ItemToPurchase(addOn(2, PricingType.FIXED_AMOUNT, 6.0, surcharge = 0.5f), 1)
        val perTicket = ItemToPurchase(addOn(3, PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET, 3.0), 1)
        val percentage = ItemToPurchase(addOn(4, PricingType.PERCENTAGE_OVER_BASE_PRICE, 10.0), 1)
        val cart = listOf(sessions, sessionAddOn, flat, perTicket, percentage)

        // A flat fixed amount returns its own price, with the add-on's surcharge as the pair's
        // second value: 6.0 and 0.5.
        assertEquals(6.0 to 0.5, calculator.calculatePrice(flat, cart))
        // The per-ticket price of 3.0 is multiplied by the three counted tickets (two sessions
        // plus the session sold as an add-on), giving 9.0.
        assertEquals(9.0 to 0.0, calculator.calculatePrice(perTicket, cart))
        // 10 % of 2 x 20.0 + 1 x 10.0.
        assertEquals(5.0 to 0.0, calculator.calculatePrice(percentage, cart))
    }

    @Test
    fun addOnTotalsCarryTheTicketSurchargeOnlyWithABreakdown() {
        val withBreakdown = addOn(5, PricingType.FIXED_AMOUNT, 8.0, withBreakdown = true).apply {
            basePrice = 8.0
            setTotalPrice(1.5)
        }
        val without = addOn(6, PricingType.FIXED_AMOUNT, 8.0).apply {
            basePrice = 8.0
            setTotalPrice(1.5)
        }

        // With a breakdown, each of the two units costs the base 8.0 plus the 1.5 passed to
        // setTotalPrice: 2 x 9.5 = 19.0. Without one, only the base counts: 2 x 8.0 = 16.0.
        assertEquals(19.0, ItemToPurchase(withBreakdown, 2).totalPrice, 0.0)
        assertEquals(16.0, ItemToPurchase(without, 2).totalPrice, 0.0)
        // A disabled add-on locks its selection, and an enabled one leaves it unlocked.
        assertTrue(ItemToPurchase(addOn(7, PricingType.FIXED_AMOUNT, 1.0, state = AddOnUI.PurchasableState.DISABLED), 1).isSelectionLocked())
        assertFalse(ItemToPurchase(without, 1).isSelectionLocked())
    }

    @Test
    fun payableTotalPrefersAFreeVoucherThenInstallmentsThenTheVoucherThenTheCart() {
        // Of this plan's values, 20.0 is the one the installment case below expects as the payable
        // total.
        val plan = InstallmentPlan(3, 60.0, 0.0, 0.0, 20.0, "https://terms.invalid", null)
        val installments = ProcessOutPaymentMethod.CardInstallment(
            id = "pm-1", token = "tok", brand = CardBrand.Visa, last4 = "4242",
            installments = listOf(plan), selectedInstallment = plan, actions = null,
            userDetails = null, isAttached = true,
        )
        val voucher = ApplyDiscountResponse(total = 45.0, title = null, benefit = null, voucherDiscount = 15.0)
        val freeVoucher = voucher.copy(total = 0.0)

        // The order is traced step by step. The cart alone pays 60.0. A voucher's total of 45.0
        // replaces that. A selected installment plan gives 20.0 even with the voucher present. A
        // voucher totalling 0.0 beats all of these and marks the price free.
        assertEquals(60.0, PriceCalculator(cart(60.0), null, null).payableTotal, 0.0)
        assertEquals(45.0, PriceCalculator(cart(60.0), voucher, null).payableTotal, 0.0)
        assertEquals(20.0, PriceCalculator(cart(60.0), voucher, installments).payableTotal, 0.0)
        val free = PriceCalculator(cart(60.0), freeVoucher, installments)
        assertEquals(0.0, free.payableTotal, 0.0)
        assertTrue(free.isFree)
    }

    @Test
    fun summaryLabelsComeFromTheSessionLabelsOnlyWhenTheFlagIsOn() {
        val cart = cart(
            10.0,
            mapOf(101 to SessionSelectorLevelProperties(SessionSelectorLevelType.DATE, "2024-05-03"))
        )

        // With the flag on, every getter reads the session labels and ignores the DATE level
        // property.
        assertEquals("Fri 3 May", cart.getDateText(true))
        assertEquals("Main hall", cart.getPlaceText(true))
        assertEquals("20:00", cart.getTimeText(true))
        // With the flag off, the date comes from the DATE selector level property stored under key
        // 101.
        assertEquals("2024-05-03", cart.getDateText(false))
        // No place or time level was chosen, so nothing is shown for them.
        assertEquals("", cart.getPlaceText(false))
        assertEquals("", cart.getTimeText(false))
    }
}

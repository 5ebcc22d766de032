package app.booking.model

import app.purchase.PurchaseTermsInfo
import app.search3.Parameters
import loyalty.model.LoyaltyData
import rating.Banner
import java.io.Serializable

/**
 * Everything the checkout screens need about one prepared booking: the cart, the plan and session
 * bought, the seating map, taxes, loyalty, banners and the terms to accept.
 */
class BookingInfo(
    val shoppingCart: ShoppingCart,
    val seatingPlanData: SeatingPlanData,
    val purchaseProcessData: PurchaseProcessData,
    trackingData: Parameters,
    loyalty: LoyaltyData?,
    val taxDetail: TaxDetail?,
    val banners: List<Banner>,
    city: String,
    val country: String,
    val shopId: String?,
    purchaseTerms: PurchaseTermsInfo?,
    val partnerId: Long,
    requiresVoucher: Boolean,
) : Serializable {
    val trackingInfo: Parameters = trackingData
    val loyaltyData: LoyaltyData? = loyalty
    val cityCode: String = city
    val termsAndConditions: PurchaseTermsInfo? = purchaseTerms
    val requiresVoucherToPurchase: Boolean = requiresVoucher

    val isGiveaway: Boolean get() = purchaseProcessData.plan.isGiveaway
    /** Waitlist plans: the seats are assigned later, so the booking is not sold on a seat. */
    val isAssignedSeating: Boolean get() = purchaseProcessData.plan.presentationSettings.isWaitlist
    val is3dsRequired: Boolean get() = purchaseProcessData.plan.is3DSRequired
    val isInvisibleCaptchaRequired: Boolean get() = purchaseProcessData.requiresInvisibleCaptcha
    /** A plan's own booking (not a shop's packs): the ticket preview opens its tickets as a list when there are several. */
    val isPlanEnabled: Boolean get() = shopId == null
    /** A cart with a price to pay: the ticket preview shows its installments' fee. */
    val isCartFinalized: Boolean get() = hasPricedCartItems()

    fun hasPricedCartItems(): Boolean = shoppingCart.totalPriceInfo.total > 0.0
}

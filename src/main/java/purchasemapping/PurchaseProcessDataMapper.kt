package purchasemapping

import app.booking.model.PurchaseProcessData
import booking2.BookingData
import booking2.filterSessions

/**
 * What the purchase steps need to know about the plan and session the user picked. The session is
 * the first one selected; the images are the plan's main cover.
 */
fun createPurchaseProcessData(bookingData: BookingData, requiresInvisibleCaptcha: Boolean): PurchaseProcessData {
    val plan = bookingData.plan
    return PurchaseProcessData(
        plan = plan,
        purchaseId = plan.id.toString(),
        sessionId = bookingData.itemsToPurchase.filterSessions().firstOrNull()?.item?.id?.toString().orEmpty(),
        productId = plan.id.toString(),
        eventName = plan.title,
        imageUrl = plan.shareUrl,
        mainCover = plan.shareUrl,
        previewUrl = plan.shareUrl,
        notice = plan.accessRule?.message.orEmpty(),
        requiresInvisibleCaptcha = requiresInvisibleCaptcha,
    )
}

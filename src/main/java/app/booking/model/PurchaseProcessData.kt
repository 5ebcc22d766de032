package app.booking.model

import com.jalverex.fever.data.plan.domain.model.plan.Plan
import java.io.Serializable

/**
 * What a purchase is for: the plan and session being bought and what the purchase steps need to
 * know about them. Plan-wide values are read from [plan].
 */
data class PurchaseProcessData(
    val plan: Plan,
    val purchaseId: String,
    val sessionId: String,
    val productId: String,
    val eventName: String,
    val imageUrl: String,
    val mainCover: String,
    val previewUrl: String,
    val notice: String,
    val requiresInvisibleCaptcha: Boolean,
) : Serializable {
    val planId: String get() = plan.id.toString()
    val title: String get() = plan.title
    val category: String get() = plan.category
    val isTimeless: Boolean get() = plan.isTimeless
    val shareUrl: String get() = plan.shareUrl
}

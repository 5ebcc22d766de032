/*
 * Holds the context of a booking question screen and turns it into a booking-questions WebView
 * message carrying a pre or post token, cart id and order id.
 */
package app.booking3

import com.jalverex.webview.model.WebViewMessage
import app.booking.model.BookingInfo
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import java.io.Serializable

data class WeltaNia(
    val shownAt: QuestionShownAt = QuestionShownAt.PRE_BOOKING,
    val bookingInfo: BookingInfo? = null,
    val orderId: Long? = null,
    val planId: String
) : Serializable {

    /**
     * This when has no else branch, so a new QuestionShownAt value fails compilation here.
     */
    private fun shownAtToken(): String = when (shownAt) {
        QuestionShownAt.PRE_BOOKING -> "pre"
        QuestionShownAt.POST_BOOKING -> "post"
    }

    data class PayLoad(
        val type: String,
        val cartId: String?,
        val orderId: String?
    )

    fun toAnalyticsEvent(): WebViewMessage<PayLoad> {
        return WebViewMessage(
            type = "booking-questions",
            payload = PayLoad(
                type = shownAtToken(),
                cartId = bookingInfo?.shoppingCart?.cartId,
                orderId = orderId?.toString()
            ),
        )
    }
}

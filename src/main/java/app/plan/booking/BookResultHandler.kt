/*
 * Reads the booking result from the purchase intent, fetches its order and posts a ticket preview
 * event to the view model. It runs as a suspend function object that is invoked with a coroutine
 * scope, which it does not use. The order lookup runs before the event is built so that the event
 * can carry the mapped order. That order stays null when the lookup yields no value.
 */
package app.plan.booking

import android.content.Intent
import app.booking.model.BookingInfo
import app.network.result.getOrNull
import app.order.ui.toOrderUI
import app.search3.Parameters
import checkout2.BookResult
import com.jalverex.webview.utils.Event as Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the book result response.
 */
internal class BookResultHandler(
    private val intent: Intent,
    private val viewModel: PurchaseFlowViewModel,
    private val bookingInfo: BookingInfo,
    private val parameters: Parameters?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The intent must carry a BookResult under "book_result", or this cast fails.
        val bookResult = intent.getSerializableExtra("book_result") as BookResult
        val orderResult = viewModel.orderRepository.getOrder(bookResult.orderId).getOrNull()
        val orderUI = orderResult?.toOrderUI(
            locale = bookingInfo.shoppingCart.languageTag,
            currency = bookingInfo.shoppingCart.currency,
            resourceProvider = viewModel.resourceProvider
        )
        orderUI.toString()

        viewModel.ticketPreviewEvent.value =
            Resource(
                PurchaseFlowViewModel.UiEvent.TicketPreview(
                    bookingInfo = bookingInfo,
                    purchaseData = intent,
                    purchaseSource = viewModel.purchaseSource,
                    trackingInfo = parameters,
                    orderUI = orderUI,
                ),
            )
    }
}

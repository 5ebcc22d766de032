/*
 * Handles card input events from CardInputViewModel. An added card passes its payment method to
 * onEvent. A scan request loads a value from the ConfigSource registered in Koin's global context
 * and passes it to onCardScanResult, stopping early when that value is null. Other events are
 * ignored.
 */
package app.checkout.methods

import app.checkout.ConfigSource
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import app.payment.tokenization.CardEvent

internal class PaymentEventCollector(
    private val onEvent: (CardEvent) -> Unit,
    private val viewModel: CardInputViewModel,
) : FlowCollector<CardInputViewModel.CardInputEvent> {

    override suspend fun emit(value: CardInputViewModel.CardInputEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: CardInputViewModel.CardInputEvent) {
        if (event is CardInputViewModel.CardInputEvent.AddedNewCard) {
            onEvent(event.cardPaymentMethod)
        } else if (event is CardInputViewModel.CardInputEvent.ScanCard) {
            val configSource = GlobalContext.get().get<ConfigSource>()
            val scannedCard = configSource.loadConfig() ?: return
            viewModel.onCardScanResult(scannedCard)
        }
    }
}

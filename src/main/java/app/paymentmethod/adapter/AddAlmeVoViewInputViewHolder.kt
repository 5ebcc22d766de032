/*
 * Shows an AlmeVo input screen inside a RecyclerView row by setting Compose content that receives
 * the item's url and processing flag and passes each tokenized Marker to an optional callback.
 */
package app.paymentmethod.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.payment.tokenization.Marker
import ui.theme.CalendarSurface as TaxDetailScaffold
import app.almevo.input.AlmeVoInputScreen
import ui.binding.CardPaymentMethodItemBinding

class AddAlmeVoViewInputViewHolder(private val binding: CardPaymentMethodItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: AddPaymentMethodView.AlmeVoView, onDoNeedHelpClick: ((Marker) -> Unit)?) {
        // Each bind sets the content again, so a recycled holder shows the current item's url and
        // saving state; a null callback drops the tokenized result.
        binding.composeView.setContent {
            TaxDetailScaffold {
                AlmeVoInputScreen(
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                    url = data.url,
                    isSavingCard = data.isProcessing,
                    onTokenizedCard = { onDoNeedHelpClick?.invoke(it) },
                )
            }
        }
    }
}

package app.checkout.handlers

import com.jalvenex.sdk.CheckoutActivity
import app.upo.input.CardItem

/**
 * Scrolls the checkout recycler view to the given index, truncated with toInt. The item argument
 * is not used.
 */
class ScrollToPositionHandler(val activity: CheckoutActivity) : (CardItem, Number) -> Unit {
    override fun invoke(item: CardItem, index: Number) {
        activity.binding.recyclerView.scrollToPosition(index.toInt())
    }
}

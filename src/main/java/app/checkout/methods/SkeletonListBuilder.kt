/*
 * Adds three rows to a lazy list, each drawn by PaymentSelectorComposables.itemContent.
 */
package app.checkout.methods

import androidx.compose.foundation.lazy.LazyListScope

internal object SkeletonListBuilder : (LazyListScope) -> Unit {
    override fun invoke(lc: LazyListScope) {
        lc.items(3, itemContent = PaymentSelectorComposables.itemContent)
    }
}

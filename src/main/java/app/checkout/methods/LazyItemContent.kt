/*
 * Draws one lazy-list row by calling showPaymentMethodItem for items[index], with onItemClick and
 * full width. It first works out from the change flags whether the row can be skipped. It only
 * skips when nothing relevant changed and the composer is skipping. When it skips, it leaves the
 * row as it was last composed.
 */
package app.checkout.methods

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class LazyItemContent(
    private val items: List<PaymentSelectorItem>,
    private val onItemClick: (PaymentSelectorItem) -> Unit,
    private val changedFlags: Int,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // Change tracking: skip the item when neither the scope nor the index changed.
        var dirty = changed
        // If the caller left the scope bits unset, the code asks the composer whether scope
        // changed and records 4 or 2. The index check below works the same way with 32 or 16, and
        // a null composer throws at either check.
        if ((dirty and 0x000E) == 0) {
            dirty = dirty or if (composer!!.changed(scope)) 4 else 2
        }
        if ((dirty and 0x0070) == 0) {
            dirty = dirty or if (composer!!.changed(index)) 32 else 16
        }
        val skip = (dirty and 0x2DB) == 146 && composer!!.skipping
        if (!skip) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            showPaymentMethodItem(
                items[index],
                onItemClick,
                Modifier.fillMaxWidth(),
                composer,
                (changedFlags and 0x70) or 0x188,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Jumps past the rest of this group without running the row's content.
            composer!!.skipToGroupEnd()
        }
    }
}

/*
 * Draws one lazy-list row: the TransactionItemUi at the given index, then a 1dp full-width divider
 * colored from the app palette. It first merges the caller's change flags with the composer's own
 * comparison of the scope and index, and skips the row when nothing changed and skipping is
 * allowed.
 */
package dorralio.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.refund.TransactionItemUi
import colors.AppColors

class LazyItemContent(
    private val items: List<TransactionItemUi>,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller left the scope bits unset, ask the composer and record 4 when it changed
        // or 2 when not; the index bits below use 32 or 16 the same way.
        if ((changed and 0x0000000e) == 0) {
            dirty =
                dirty or (if (composer!!.changed(item)) 4 else 2)
        }
        if ((changed and 0x00000070) == 0) {
            dirty =
                dirty or (if (composer!!.changed(index)) 32 else 16)
        }
        // Example: changed = 128 with an unchanged scope and index gives dirty = 146, so a
        // skipping composer jumps to the group end instead of redrawing.
        if ((dirty and 0x000002db) != 146 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                )
            }
            // items.get throws IndexOutOfBoundsException when index falls outside the list.
            TransactionItem(
                item = items.get(index),
                composer = composer,
                changed =
                    ((dirty and 0x0000000e) shr 3) and 0x0000000e,
            )
            Divider(
                modifier =
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                color = AppColors.colors.divider(),
                thickness = 1.dp,
                startIndent = 0.dp,
                composer = composer,
                changed = 0x00000186,
                mask = 8,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

package planview.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

internal class RowItemsSpacer(
    val addOnsView: AddOnsView,
    val widthDpState: MutableState<Dp>,
    val spacerWidth: Float,
    val changed: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Composes the spacer item of the selector row.
     *
     * Renders [AddOnsView.LoaderView] with a width of the current value of [widthDpState]
     * minus [spacerWidth].
     *
     * @param carouselItemScope Scope of the item within the row
     * @param composer Composer of the item
     * @param i Change flags of the item
     *
     * @see RowItemsContent Renders the individual items of the row
     */
    fun renderSpacer(carouselItemScope: LazyItemScope, composer: Composer, i: Int) {
        // Skips when the masked flags show no change and the composer allows skipping.
        if (i and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1333347926, i, -1,
                    "com.jalverex.fever.feature.planview.compose.component.RowItems.<anonymous>.<anonymous> (SelectorScrollViewCompose.kt:284)"
                )
            }
            // The width is the remembered width minus spacerWidth, for example 360 minus 16 gives
            // 344 dp; it can go negative if spacerWidth is larger.
            addOnsView.LoaderView(
                width = Dp(widthDpState.value.value - spacerWidth),
                composer = composer,
                i = changed shr 12 and 0x70,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Function-type entry point; delegates to renderSpacer with the same arguments.
     */
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderSpacer(p1, p2, p3)
    }
}

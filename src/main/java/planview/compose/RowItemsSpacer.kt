package planview.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Composes the spacer item of the selector row.
 *
 * Renders [SelectorItemComposeViewProperties.LoaderView] with a height of the current value of
 * [widthDpState] minus [spacerWidth].
 *
 * @see RowItemsContent Renders the individual items of the row
 */
internal fun RowItemsSpacer(
    addOnsView: SelectorItemComposeViewProperties<*>,
    widthDpState: MutableState<Dp>,
    spacerWidth: Dp,
): @Composable LazyItemScope.() -> Unit = {
    // The height is the remembered height minus spacerWidth, for example 360 minus 16 gives
    // 344 dp; it can go negative if spacerWidth is larger.
    addOnsView.LoaderView(widthDpState.value - spacerWidth)
}

/*
 * Holds the indicator's visibility and optional color int, which default to hidden and unset.
 */
package ui.loadingindicator

import androidx.annotation.ColorInt

internal data class LoadingIndicatorState(
    val showLoadingIndicator: Boolean = false,
    @ColorInt val indicatorColor: Int? = null,
)

/*
 * Shares one composable that draws ScreenDivider, typed for use as AnimatedVisibility content.
 */
package app.filters.selector

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object FilterHeaderSingletons {
    @JvmField
    var headerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        ScreenDivider()
    }

    /**
     * Returns whatever headerLambda currently holds.
     */
    fun headerContent(): @Composable AnimatedVisibilityScope.() -> Unit = headerLambda
}

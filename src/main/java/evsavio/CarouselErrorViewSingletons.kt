package evsavio

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import res.Drawables
import ui.theme.IgniteTheme

/**
 * Retry button icon content used by the carousel error view.
 */
internal object CarouselErrorViewSingletons {
    /**
     * Stored once in an object, so every error view shares this single lambda instance.
     */
    val retryButtonContent: @Composable () -> Unit = {
        Icon(
            painterResource(Drawables.retryIcon),
            "retry button",
            tint = IgniteTheme.colors.iconTint,
        )
    }
}

/*
 * Keeps one shared composable lambda for placeholder rows in a lazy list, so every loading item
 * reuses the same instance.
 */
package planview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import designsystem.Colors
import effect.shimmerEffect

/**
 * Holds the content of a placeholder item shown while the item selector is loading.
 */
internal object ItemSelectorLoaderSingletons {

    /**
     * The Int item index is ignored, so every row is the same full-width bar, 14 dp tall with 4 dp
     * corners. Clip comes before background, so the fill is rounded.
     */
    val itemSelectorLoaderLambda: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(Colors.loaderPlaceholder))
                .shimmerEffect()
        )
    }
}

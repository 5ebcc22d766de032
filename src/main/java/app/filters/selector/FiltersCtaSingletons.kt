/*
 * Shares the content of the filters call-to-action: a drop-down arrow, an 8dp gap and the
 * localized filters label, all in the theme's primary text color. The RowScope receiver means the
 * lambda must run inside a Row, which lays the three pieces out horizontally.
 */
package app.filters.selector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp


import resources.R

import ui.theme.IgniteTheme

object FiltersCtaSingletons {
    /**
     * A width of 14dp with aspect ratio 1f makes the arrow a 14 by 14 dp square.
     */
    @JvmField
    var ctaLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_drop_down_arrow),
            contentDescription = "Drop Down Arrow",
            modifier = Modifier
                .width(14.dp)
                .aspectRatio(1f),
            tint = IgniteTheme.colors.primaryText
        )

        Spacer(
            modifier = Modifier.width(8.dp)
        )

        Text(
            text = stringResource(id = R.string.filters_cta_text),
            style = IgniteTheme.typography.body,
            color = IgniteTheme.colors.primaryText
        )
    }

    /**
     * Returns the field's current value, so reassigning ctaLambda changes what later callers draw.
     */
    fun ctaContent(): @Composable RowScope.() -> Unit = ctaLambda
}

/*
 * Holds the composable that draws the check mark for a selected category row. It is kept in a
 * mutable static field, so every caller shares one lambda instance.
 */
package app.filters.selector

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource

import androidx.compose.ui.unit.dp

import resources.R

object CategoryViewSingletons {
    /**
     * By default it draws the check-mark vector at 24dp, clipped to a circle and tinted with the
     * selected-icon color resource.
     */
    @JvmField
    var selectedIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_selected_mark),
            contentDescription = "Selected Icon",
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = colorResource(id = R.color.selected_icon_tint)
        )
    }

    /**
     * Returns the field's current value, so any reassignment reaches later callers.
     */
    fun selectedIcon(): @Composable AnimatedVisibilityScope.() -> Unit = selectedIconLambda
}

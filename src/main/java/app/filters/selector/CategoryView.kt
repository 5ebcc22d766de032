package app.filters.selector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import image.AsyncImageView
import image.ImageOptions

import resources.R

import ui.theme.IgniteTheme

/**
 * One row of the category list; tapping anywhere in it passes the whole CategoryState back, so the
 * caller decides what selection means.
 */
@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    categoryState: CategoryState,
    onCategoryClick: (CategoryState) -> Unit = {},
) {
    // Clickable comes before padding, so the 24dp side insets are part of the touch area.
    Row(
        modifier = modifier
            .clickable { onCategoryClick(categoryState) }
            .padding(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null imageUrl falls back to the placeholder drawable, so the row always keeps its 44dp
        // image slot.
        AsyncImageView(
            model = categoryState.category.imageUrl ?: R.drawable.image_placeholder,
            imageOptions = ImageOptions(
                placeholderImage = R.drawable.image_placeholder,
                errorImage = R.drawable.image_placeholder
            ),
            requestWidth = 44.dp,
            requestHeight = 44.dp,
            description = "Category Image",
            modifier = Modifier
                .height(44.dp)
                .width(44.dp)
                .clip(RoundedCornerShape(6.dp))
        )

        // Weight 1f lets the name take the leftover width, pushing the selected mark to the end
        // edge.
        Text(
            modifier = Modifier.weight(1f),
            text = categoryState.category.name,
            style = IgniteTheme.typography.body,
            color = IgniteTheme.colors.primaryText
        )

        // The content lambda comes from a shared holder, so every row reuses the same instance
        // instead of allocating one per recomposition.
        AnimatedVisibility(
            visible = categoryState.isSelected,
            content = CategoryViewSingletons.selectedIcon(),
        )
    }
}

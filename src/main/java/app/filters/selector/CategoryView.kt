/*
 * Draws one tappable category row: a cropped thumbnail, the category title and, while the category
 * is selected, an animated check mark. The caller owns the selection state, and the row only
 * reports taps by passing its own CategoryState back through onCategoryClick.
 */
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

import androidx.compose.ui.layout.ContentScale
import image.AsyncImage
import image.ImagePlaceholder

import resources.R

import ui.theme.IgniteTheme

@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    categoryState: CategoryState,
    onCategoryClick: (CategoryState) -> Unit = {},
) {
    // clickable comes before padding in the modifier chain, so the 24dp side padding is part of
    // the tap area.
    Row(
        modifier = modifier
            .clickable { onCategoryClick(categoryState) }
            .padding(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same drawable is used for both the loading placeholder and the error image, so a
        // failed load still shows a 44dp rounded tile.
        AsyncImage(
            imageUrl = categoryState.category.photoUrl,
            defaultImage = ImagePlaceholder(
                placeholder = R.drawable.image_placeholder,
                error = R.drawable.image_placeholder,
                enabled = true
            ),
            width = 44.dp,
            height = 44.dp,
            tag = "Category Image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .height(44.dp)
                .width(44.dp)
                .clip(RoundedCornerShape(6.dp))
        )

        // Weight 1f gives the title all the width left after the image, the 8dp gaps and the mark,
        // which keeps the mark at the end edge.
        Text(
            modifier = Modifier.weight(1f),
            text = categoryState.category.categoryTitle,
            style = IgniteTheme.typography.body,
            color = IgniteTheme.colors.primaryText
        )

        // The content is fetched from CategoryViewSingletons each time this row composes, so a
        // reassigned field is picked up on the next composition.
        AnimatedVisibility(
            visible = categoryState.selected,
            content = CategoryViewSingletons.selectedIcon(),
        )
    }
}

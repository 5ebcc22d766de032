/*
 * Draws a photo gallery section: a header above a horizontal row of images, shown and hidden with
 * an animation depending on the gallery state. ImagesView picks the row's content from the state.
 * Loading shows five square placeholder tiles, Success shows one item per photo, and any other
 * state shows no row. Both rows share ImagesRow, so padding and spacing stay the same when the
 * state switches. SeeMoreView is a separate clickable tile that runs its own callback.
 */
package plandetail.usergallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import planview.R
import sectionheader.SectionHeader
import ui.theme.IgniteTheme as AppTheme

@Composable
fun UserPhotoGalleryUI(
    state: UserPhotoGalleryState,
    onPhotoClick: (UserPhotoGallery) -> Unit,
    onSeeMoreClick: () -> Unit,
) {
    // The section animates in and out with AnimatedVisibility's default transitions whenever the
    // state moves to or from Hidden.
    AnimatedVisibility(
        visible = state !is UserPhotoGalleryState.Hidden
    ) {
        // The header and the image row are stacked with a 16dp gap.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SectionHeader(
                icon = R.drawable.ic_gallery,
                title = stringResource(R.string.user_photo_gallery_title)
            )
            ImagesView(state, onPhotoClick, onSeeMoreClick)
        }
    }
}

@Composable
private fun ImagesView(
    state: UserPhotoGalleryState,
    onPhotoClick: (UserPhotoGallery) -> Unit,
    onSeeMoreClick: () -> Unit
) {
    // The Hidden state also falls into the no-op branch, so while the section animates out only
    // the header stays visible.
    when (state) {
        is UserPhotoGalleryState.Loading -> {
            LoadingImagesView()
        }

        is UserPhotoGalleryState.Success -> {
            SuccessImagesView(state, onPhotoClick, onSeeMoreClick)
        }

        else -> { /* no op */ }
    }
}

@Composable
private fun LoadingImagesView() {
    // The test tag lets UI tests find the loading row apart from the success row.
    ImagesRow(modifier = Modifier.testTag(ImageGalleryState.LoadingImagesView.tag)) {
        // A fixed count of five placeholders is used because the real photo count is not yet
        // known; each tile is a square of ItemSize.
        items(5) {
            GalleryPlaceholderItem(
                modifier = Modifier.size(
                    width = UserGalleryDefaults.ItemSize,
                    height = UserGalleryDefaults.ItemSize
                )
            )
        }
    }
}

@Composable
private fun ImagesRow(
    modifier: Modifier,
    content: LazyListScope.() -> Unit
) {
    // Both rows get 12dp padding at each end and 12dp between items.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        content()
    }
}

/**
 * Wraps an empty semantics block in composed, so the modifier is built separately at each place it
 * is used.
 */
private fun Modifier.applySemantics(): Modifier = composed { semantics {} }

@Composable
private fun SuccessImagesView(
    state: UserPhotoGalleryState.Success,
    onPhotoClick: (UserPhotoGallery) -> Unit,
    onSeeMoreClick: () -> Unit
) {
    ImagesRow(modifier = Modifier.testTag(ImageGalleryState.SuccessImagesView.tag)) {
        // The list is read once, so the count, the content-type lambda and the item lambda all use
        // the same list.
        val photos = state.photos
        // For each index, a PhotoItemContent is built from the full list, the state and both
        // callbacks, then invoked with the item scope and that index.
        items(
            count = photos.size,
            // every photo shares the default content type
            contentType = { index -> photos[index]; null }
        ) { index ->
            PhotoItemContent(photos, state, onSeeMoreClick, onPhotoClick).invoke(this, index)
        }
    }
}

@Composable
internal fun SeeMoreView(onClick: () -> Unit) {
    // The tile is a fixed 111 by 167 dp card with a rounded 30% black background, and the whole
    // card takes the click.
    Column(
        modifier = Modifier
            .size(width = 111.dp, height = 167.dp)
            .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .testTag(ImageGalleryState.SeeMoreView.tag),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping first and then drawing the background fills the rounded shape. Padding added
        // after the background insets the icon inside it.
        Image(
            painter = painterResource(R.drawable.ic_gallery),
            contentDescription = "See more icon",
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(AppTheme.colors.iconBackground)
                .padding(8.dp)
        )
        // The text width matches the 111dp tile, so centered text lines up with the icon.
        Text(
            text = stringResource(R.string.see_more),
            style = AppTheme.typography.label,
            color = AppTheme.colors.textInverse,
            modifier = Modifier
                .width(111.dp)
                .padding(8.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun UserPhotoGalleryUIPreview(state: UserPhotoGalleryState) {
    // Renders the gallery for a given state with empty click handlers.
    UserPhotoGalleryUI(
        state = state,
        onPhotoClick = {

        },
        onSeeMoreClick = {

        },
    )
}

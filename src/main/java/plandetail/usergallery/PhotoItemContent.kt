/*
 * Draws one gallery list item as a composable that takes a lazy item scope and an index. The item
 * is a cropped remote photo that is clickable and test-tagged by its index. The last item also
 * gets a see-more overlay when more photos exist.
 */
package plandetail.usergallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import image.ImageOptions
import image.RemoteImage

// Content of one photo item in the gallery list
class PhotoItemContent(
    private val photos: List<UserPhotoGallery>,
    private val state: UserPhotoGalleryState.Success,
    private val onSeeMoreClick: () -> Unit,
    private val onPhotoClick: (UserPhotoGallery) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Indexing throws for an index outside photos.
        val photo = photos[index]
        Box {
            RemoteImage(
                Modifier
                    .imageAspect()
                    .clickable(onClick = PhotoClickAction(onPhotoClick, photo))
                    .testTag(ImageGalleryState.ImageView(index).tag),
                photo.photoUrl,
                ImageOptions(crossfade = true),
                167.dp,
                111.dp,
                "User photo",
                ContentScale.Crop
            )
            val lastIndex = state.photos.lastIndex
            // The last index comes from state.photos, not photos: with three photos in state and
            // hasMore true, only index 2 shows see-more, drawn over the photo because it comes
            // later in the Box.
            val shouldShowSeeMore = index == lastIndex && state.hasMore
            if (shouldShowSeeMore) {
                SeeMoreView(onSeeMoreClick)
            }
        }
    }
}

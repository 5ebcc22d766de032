/*
 * Holds fixed Compose lambdas for the photo gallery previews. They are a placeholder list item, a
 * loading preview and a success preview with two empty-URL photos. previewLambda wraps the success
 * preview in CalendarSurface.
 */
package plandetail.usergallery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery
import ui.theme.CalendarSurface

@Suppress("ktlint:standard:function-naming")
internal object UserPhotoGallerySingletons {
    /**
     * The index is ignored, so every item is the same placeholder spacer.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(modifier = Modifier.userPhotoGalleryItem())
    }

    val loadingLambda: @Composable () -> Unit = {
        showUserPhotoGalleryUIPreview(
            userPhotoGalleryState =
            UserPhotoGalleryState.Loading
        )
    }

    /**
     * The trailing true sets hasMore, so the preview also shows the see-more entry.
     */
    val successLambda: @Composable () -> Unit = {
        showUserPhotoGalleryUIPreview(
            UserPhotoGalleryState.Success(
                listOf(
                    UserPhotoGallery(""),
                    UserPhotoGallery("")
                ),
                true
            )
        )
    }

    val previewLambda: @Composable () -> Unit = {
        CalendarSurface {
            // This reuses successLambda, so the themed preview always matches the plain success
            // preview.
            successLambda.invoke()
        }
    }
}

package ab0

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import component.AppComponent

/** How an avatar's picture is decoded: [allowHardware] lets it be kept in graphics memory. */
data class AvatarOptions(val allowHardware: Boolean = false)

/**
 * The picture at [data], fetched by the app's image loader at about [avatarWidth] x [avatarHeight] (0 for its own
 * size) and filling its place; [loading] is told when the fetch starts, [success] when the picture is shown, and
 * [error] when there is nothing to fetch.
 */
@Composable
fun AvatarView(
    data: String?,
    avatarOptions: AvatarOptions,
    avatarWidth: Dp,
    avatarHeight: Dp,
    contentDescription: String?,
    contentScale: ContentScale,
    loading: () -> Unit,
    success: () -> Unit,
    error: () -> Unit,
) {
    val width = with(LocalDensity.current) { avatarWidth.roundToPx() }
    val height = with(LocalDensity.current) { avatarHeight.roundToPx() }
    AndroidView(
        factory = { context ->
            object : ImageView(context) {
                override fun setImageBitmap(bm: Bitmap?) {
                    super.setImageBitmap(bm)
                    success()
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { view ->
            view.contentDescription = contentDescription
            view.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            if (view.tag != data) {
                view.tag = data
                if (data.isNullOrBlank()) {
                    error()
                } else {
                    loading()
                    AppComponent.get().provideImageLoader().load(data, view, width, height)
                }
            }
        },
    )
}

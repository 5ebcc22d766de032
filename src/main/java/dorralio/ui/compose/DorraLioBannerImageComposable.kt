/*
 * Provides two small banner composables with no shared state. One shows a remote image from a URL
 * as a fixed 40dp square with rounded corners. The other shows a drawable resource, tinted, on a
 * colored rounded rectangle.
 */
package dorralio.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import image.AsyncImage as AvatarView
import com.jalverex.fever.R

/**
 * The URL and content scale are passed straight through to AvatarView, and the size is fixed at
 * 40dp both by modifier and by the width and height arguments.
 */
@Composable
fun BannerRemoteImageView(
    url: String,
    contentScale: ContentScale = ContentScale.FillHeight
) {
    Box {
        // The clip comes after size, so the 8dp corners round a 40dp square.
        AvatarView(
            modifier = Modifier
                .size(40.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .align(Alignment.Center),
            imageUrl = url,
            width = 40.dp,
            height = 40.dp,
            contentDescription = "banner image",
            contentScale = contentScale
        )
    }
}

@Composable
fun DorraLioBannerComposable(
    backgroundColor: Color,
    tintColor: Color,
    @DrawableRes imageRes: Int = R.drawable.ic_wallet_banner
) {
    // The 52x36dp size is fixed, and the background shape rounds only the fill, not the child.
    Box(
        modifier = Modifier
            .height(36.dp)
            .width(52.dp)
            .background(backgroundColor, shape = RoundedCornerShape(4.dp))
    ) {
            // SrcIn keeps the drawable's alpha shape but paints it in tintColor at 0.6 alpha, so
            // the icon shows as a translucent silhouette over backgroundColor.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "banner image",
                modifier = Modifier.align(Alignment.Center),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(tintColor.copy(alpha = 0.6f), BlendMode.SrcIn),
            )
        }
}

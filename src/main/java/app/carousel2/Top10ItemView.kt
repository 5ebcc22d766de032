/*
 * Renders one card of a ranked top-ten carousel: a clickable 225 by 150 dp image with a shimmer
 * placeholder, the title under it clipped to two lines, a rank badge drawn near the bottom start,
 * and, when the feature flag is on and the action opens a plan detail, a favorites button at the
 * top end. The Box draws its children in declaration order, so the badge is drawn over the image
 * column and the favorites button over both. rankToStringRes turns the zero-based position into
 * the badge drawable.
 */
package app.carousel2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import carouselres.R
import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import app.ticket.mapper.ServiceLocator
import effect.ShimmerState
import effect.shimmerEffect
import favorites.FavoritesButton
import app.favorites.flag.CarouselFeatureFlags
import images.AvatarView
import ui.theme.IgniteTheme

/**
 * favoritesFlags defaults to a lookup through ServiceLocator, and Kotlin evaluates that default on
 * every call that omits it, so previews or tests can pass their own flags instead.
 */
@Composable
fun Top10ItemView(
    modifier: Modifier = Modifier,
    shimmerEffectState: ShimmerState,
    planId: String,
    action: ActionItem,
    title: String,
    image: String,
    position: Int,
    favoritesFlags: CarouselFeatureFlags = ServiceLocator.defaultContext().get().get(),
    onClick: () -> Unit = {}
) {
    // The card is at most 290 dp wide and at least 150 dp tall, the image height; children align
    // to the top start unless they set their own alignment.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .widthIn(max = 290.dp)
            .heightIn(min = 150.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 10.dp)
        ) {
            // Only this image surface is clickable; the title below it does not invoke onClick.
            Surface(
                modifier = Modifier
                    .width(225.dp)
                    .height(150.dp)
                    .clickable {
                        onClick()
                    },
                shape = RoundedCornerShape(8.dp),
                color = Color.Green,
            ) {
                AvatarView(
                    image = image,
                    contentDescription = "Top10 image",
                    modifier = Modifier.shimmerEffect(shimmerEffectState),
                    width = 225.dp,
                    height = 150.dp,
                )
            }
            Text(
                text = title,
                color = IgniteTheme.colors.contentNormal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = IgniteTheme.typography.body2b,
            )
        }
        // The badge is placed 64 dp above the Box's bottom edge, and the Box height follows the
        // Column, so the badge's vertical spot shifts with the number of title lines and the 16 dp
        // spacing.
        Image(
            painter = painterResource(id = rankToStringRes(position)),
            contentDescription = "Top10 ranking",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 64.dp)
        )

        // Both conditions must hold: with the flag on, any action other than PlanDetail still
        // shows no button.
        if (favoritesFlags.isEnabled && action is ActionItem.PlanDetail) {
            FavoritesButton(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .size(26.dp)
                    .align(Alignment.TopEnd),
                planId = planId,
            )
        }
    }
}

/**
 * Position 0 gives _1 and position 9 gives _10; every other value, including negatives and 10 or
 * more, falls back to _11.
 */
@DrawableRes
private fun rankToStringRes(position: Int) =
    when (position) {
        0 -> R.drawable._1
        1 -> R.drawable._2
        2 -> R.drawable._3
        3 -> R.drawable._4
        4 -> R.drawable._5
        5 -> R.drawable._6
        6 -> R.drawable._7
        7 -> R.drawable._8
        8 -> R.drawable._9
        9 -> R.drawable._10
        else -> R.drawable._11
    }

package foryou.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R
import foryou.topbar.HighlightedFeature.HiddenFeature
import foryou.topbar.HighlightedFeature.LockedLoyaltyFeature
import foryou.topbar.HighlightedFeature.LoyaltyFeature.ShowCashbackLoyaltyFeature
import foryou.topbar.HighlightedFeature.LoyaltyFeature.ShowPointsLoyaltyFeature
import image.AsyncImage as ImageFromUrl
import ui.theme.IgniteTheme

/**
 * Render the content of the top bar according to the feature to show
 * @param modifier to apply to the content
 * @param highlightedFeatureState feature to render. Different sub-types: compose one view or another.
 * @param onClick to detect clicks, receives the rendered feature
 */
@Composable
fun LoyaltyView(
    modifier: Modifier = Modifier,
    highlightedFeatureState: HighlightedFeature,
    onClick: (HighlightedFeature) -> Unit = {},
) {
    // The branch is picked by subtype, and the click callback receives the same state object that
    // chose the view. Any other subtype renders nothing and takes no space or clicks.
    when (highlightedFeatureState) {
        is HiddenFeature -> referralView(modifier) { onClick(highlightedFeatureState) }
        is LockedLoyaltyFeature -> statusLockedView(modifier) { onClick(highlightedFeatureState) }
        is ShowPointsLoyaltyFeature -> pointsView(modifier, feature = highlightedFeatureState) { onClick(highlightedFeatureState) }
        is ShowCashbackLoyaltyFeature -> cashBackView(modifier, feature = highlightedFeatureState) { onClick(highlightedFeatureState) }
        else -> {}
    }
}

/**
 * Composable for views of type [RewardViewType.CashViewType]. Used for [ShowCashbackLoyaltyFeature] features.
 * @param modifier to apply to the content
 * @param theme to obtain colours and other theme related values
 * @param feature of type [ShowCashbackLoyaltyFeature]
 * @param onClick to detect clicks
 */
@Composable
private fun cashBackView(
    modifier: Modifier = Modifier,
    theme: IgniteTheme = IgniteTheme,
    feature: ShowCashbackLoyaltyFeature,
    onClick: () -> Unit,
) {
    // Unlike pointsView, this row has no background, height or clip. Only the horizontal padding
    // frames it, and the click area covers the padding as well as the content.
    Row(
        modifier = modifier
            .testTag(RewardViewType.CashViewType.label)
            .padding(horizontal = 8.dp)
            .withClickAction(onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 24.dp size is given both on the modifier and as width and height. These should be
        // kept equal when the size changes.
        ImageFromUrl(
            modifier = Modifier.size(24.dp),
            imageUrl = feature.levelIcon,
            width = 24.dp,
            height = 24.dp,
            contentDescription = "referral",
            contentScale = ContentScale.FillHeight,
        )
        // The value is shown as given, with no formatting applied here.
        Text(
            text = feature.value,
            color = theme.colors.loyaltyText,
            style = theme.typography.smallLabel,
        )
    }
}

/**
 * Composable for views of type [RewardViewType.PointsViewType]. Used for features of type [ShowPointsLoyaltyFeature].
 * @param modifier to apply to the content
 * @param theme to obtain colours and other theme related values
 * @param feature of type [ShowPointsLoyaltyFeature]
 * @param onClick to detect clicks
 */
@Composable
private fun pointsView(
    modifier: Modifier = Modifier,
    theme: IgniteTheme = IgniteTheme,
    feature: ShowPointsLoyaltyFeature,
    onClick: () -> Unit,
) {
    // The order of modifiers matters. Clip comes before the click and the background, so both the
    // ripple and the fill keep the 16.dp rounded shape. The 16.dp radius is half of the 32.dp
    // height, which gives a pill. The last 4.dp padding sits inside the fill: 32 - 2 * 4 = 24.dp,
    // which matches the icon size.
    Box(
        modifier =
            modifier
                .testTag(RewardViewType.PointsViewType.label)
                .padding(
                    horizontal = 8.dp,
                ).height(
                    32.dp,
                ).clip(RoundedCornerShape(16.dp))
                .withClickAction(onClick)
                .background(theme.colors.loyaltyBackground)
                .padding(4.dp),
    ) {
        // The Row takes a fresh Modifier, so the outer modifier with its test tag, padding, height,
        // clip, click and background styles only the outer box.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageFromUrl(
                modifier = Modifier.size(24.dp),
                imageUrl = feature.levelIcon,
                width = 24.dp,
                height = 24.dp,
                contentDescription = "referral",
                contentScale = ContentScale.FillHeight,
            )
            Text(
                text = feature.value,
                color = theme.colors.loyaltyText,
                style = theme.typography.smallLabel,
            )
        }
    }
}

/**
 * Composable for views of type [RewardViewType.LockedViewType]. Used for features of type [LockedLoyaltyFeature].
 * @param modifier to apply to the content
 * @param onClick to detect clicks
 */
@Composable
private fun statusLockedView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Here the 20.dp radius is half of the 40.dp size, so the tap target is round. Clip comes
    // before the click so the ripple stays inside the circle.
    Box(
        modifier =
        modifier
            .testTag(RewardViewType.LockedViewType.label)
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .withClickAction(onClick),
    ) {
        // Only the width is set, so the height follows the drawable's aspect ratio inside the
        // 40.dp box.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_mint),
            contentDescription = "referral",
            modifier =
            Modifier
                .width(24.dp)
                .align(Alignment.Center),
        )
    }
}

/**
 * Composable for views of type [RewardViewType.ReferralViewType]. Used for features of type [HiddenFeature].
 * @param modifier to apply to the content
 * @param onClick to detect clicks
 */
@Composable
private fun referralView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // This uses the same round 40.dp target as statusLockedView. It differs only in its test tag
    // and in using a tinted vector icon.
    Box(
        modifier =
        modifier
            .testTag(RewardViewType.ReferralViewType.label)
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .withClickAction(onClick),
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_gift),
            contentDescription = "referral",
            modifier =
            Modifier
                .width(24.dp)
                .align(Alignment.Center),
            tint = colorResource(id = R.color.text_main_contrast),
        )
    }
}

/** Makes the element clickable with the default click behaviour. */
private fun Modifier.withClickAction(onClick: () -> Unit): Modifier =
    clickable { onClick() }

/*
 * Renders one fixed-size plan card for a horizontal carousel: a cover image with an optional
 * favourites button, then a text block with location, title, highlight label, rating and price.
 * CarouselItemView is the entry point. It converts a PlanSummary into SummaryPlanData through
 * toCardModel and wraps the result in a SummaryPlanDataViewState, which both private sections
 * read. The ShimmerState is passed down to every section, so each part draws its own shimmer while
 * loading. When the state is NONE, the rating appears and the image gets a placeholder.
 */
package go

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import favorites.ui.FavoritesButtonView
import flags.CarouselFeatureFlags
import image.CoilImage
import image.ImageRequestData
import location.LocationLabelView
import org.koin.core.context.GlobalContext
import colors.AppColors
import app.commonui.rating.RatingView
import resources.IconRes
import resources.StringRes
import effect.ShimmerColors
import effect.ShimmerState
import shimmer.shimmerEffect
import app.ui.state.SummaryPlanData
import app.ui.state.SummaryPlanDataViewState
import ui.theme.IgniteTheme
import ui.theme.ThemeMode

/**
 * Picks the text colour and shimmer palette from the screen theme, then stacks the image and
 * content sections in a column. The card is 216 dp wide with a minimum height of 352 dp, so
 * carousel items line up even when the text is short.
 */
@Composable
fun CarouselItemView(
    shimmerState: ShimmerState,
    screenTheme: ThemeMode,
    item: PlanSummary,
    onClick: () -> Unit = {}
) {
    val color = getThemeColor(screenTheme)
    val colors = when (screenTheme) {
        ThemeMode.LIGHT -> ShimmerColors.Light()
        ThemeMode.DARK -> ShimmerColors.Dark()
    }
    val planData = SummaryPlanDataViewState(item.toCardModel())
    val minHeight = 352.dp
    val width = 216.dp
    val modifier = Modifier.defaultMinSize(minHeight = minHeight).width(width)
    // clickable is chained after the size modifiers, so the whole card area responds to taps.
    // remember keyed on onClick keeps the same wrapper lambda until a different onClick is passed.
    val clickModifier = modifier.clickable(onClick = remember(onClick) { { onClick.invoke() } })
    Box(modifier = clickModifier) {
        Column {
            CoverImageView(shimmerState, colors.shimmerColor, planData)
            ContentView(shimmerState, colors.shimmerColor, planData, color)
        }
    }
}

/**
 * Reads stateFlow.value directly each time it composes, not by collecting the flow. The column
 * always shows the title and price. The location label, highlight and rating appear only when
 * their conditions hold.
 */
@Composable
private fun ContentView(
    shimmerState: ShimmerState,
    shimmerColor: Color,
    state: SummaryPlanDataViewState,
    textColor: Color
) {
    val topPadding = 8.dp
    val modifier = Modifier.defaultMinSize(minHeight = 136.dp).fillMaxWidth().padding(top = topPadding)
    Column(modifier = modifier) {
        // A hidden location label is skipped entirely, so the title moves up with no leftover
        // padding.
        if (!state.stateFlow.value.locationLabel.isHidden) {
            val labelEndPadding = 16.dp
            val labelBottomPadding = 4.dp
            val labelModifier = Modifier.padding(end = labelEndPadding, bottom = labelBottomPadding)
            LocationLabelView(labelModifier, shimmerState, shimmerColor, state.stateFlow.value.locationLabel)
        }
        val titleModifier = Modifier.testTag(CardTestTags.Title.tag)
        val bottomPadding = 4.dp
        // The shimmer is chained after the padding and width, so the placeholder block fills the
        // full width but excludes the 4 dp gap below the title.
        val shimmer1 = titleModifier.padding(bottom = bottomPadding).fillMaxWidth()
            .shimmerEffect(shimmerState, RoundedCornerShape(4.dp), shimmerColor)
        val titleText = state.stateFlow.value.title
        val typography = IgniteTheme.typography.title
        Text(
            titleText,
            shimmer1,
            textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typography
        )
        val highlightData = state.stateFlow.value.highlightLabel
        // A null highlight removes both the label and its 4 dp spacer.
        if (highlightData != null) {
            HighLightLabelNewView(highlightData.text, highlightData.color)
            Spacer(Modifier.height(4.dp))
        }
        // The rating has no shimmer placeholder, so it is left out, along with its spacer,
        // whenever the card is not in the NONE state.
        if (shimmerState == ShimmerState.NONE) {
            RatingView(
                Modifier.testTag(CardTestTags.Rating.tag),
                state.stateFlow.value.rating,
                state.stateFlow.value.ratingCount,
                false,
                textColor
            )
            Spacer(Modifier.height(4.dp))
        }
        PriceNewView(shimmerState, shimmerColor, state.stateFlow.value.price, textColor)
    }
}

/**
 * If featureFlags is not passed in, it is fetched from Koin's global context, so Koin must be
 * started before this composes.
 */
@Composable
private fun CoverImageView(
    shimmerState: ShimmerState,
    shimmerColor: Color,
    state: SummaryPlanDataViewState,
    // Resolved from the global Koin container when not supplied
    featureFlags: CarouselFeatureFlags = GlobalContext.get().get()
) {
    Box {
        val imageUrl = state.stateFlow.value.imageUrl
        // The image fills the 216 dp card width and is 216 dp tall, so the cover is square. It is
        // clipped to 8 dp corners to match the shimmer shape.
        val shimmerModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).height(216.dp)
            .shimmerEffect(shimmerState, RoundedCornerShape(8.dp), shimmerColor)
        val requestedBuilder = getImageRequestData(shimmerState)
        CoilImage(
            shimmerModifier,
            imageUrl,
            requestedBuilder,
            216.dp,
            0.dp,
            "cover image",
            ContentScale.Crop,
            alignment = Alignment.TopCenter
        )
        // The favourites button sits inside the same Box after the image, so it is drawn on top at
        // the top-end corner. It appears only when the flag is enabled.
        if (featureFlags.isFavoritesEnabled()) {
            val iconPadding = 12.dp
            val verticalPadding = 8.dp
            val favoriteModifier = Modifier.padding(horizontal = iconPadding, vertical = verticalPadding)
            val size = 26.dp
            FavoritesButtonView(
                favoriteModifier.size(size).align(Alignment.TopEnd),
                state.stateFlow.value.planId
            )
        }
    }
}

@Composable
private fun HighLightLabelNewView(label: String, highlightColor: Int) {
    val cornerRadius = 4.dp
    // Color(Int) reads highlightColor as a packed ARGB integer. The label is a fixed 20 dp tall,
    // with single-line, ellipsised text centred inside.
    val modifier = Modifier.testTag(CardTestTags.HighlightLabel.tag)
        .background(Color(highlightColor), RoundedCornerShape(cornerRadius))
        .height(20.dp)
    Box(modifier = modifier) {
        val labelPadding = 8.dp
        val verticalPadding = 2.dp
        val textModifier = Modifier.align(Alignment.Center).padding(horizontal = labelPadding, vertical = verticalPadding)
        val typography = IgniteTheme.typography.caption
        val color = IgniteTheme.colors.onHighlight
        Text(
            label,
            textModifier,
            color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography
        )
    }
}

@Composable
private fun PriceNewView(
    shimmerState: ShimmerState,
    shimmerColor: Color,
    price: SummaryPlanDataViewState.Price,
    textColor: Color
) {
    Row {
        // The prefix string is placed before the amount only for prices marked as from-prices,
        // with a 4 dp gap.
        if (price.isFromPrice) {
            val endPadding = 4.dp
            val textModifier = Modifier.padding(end = endPadding)
            val text = stringResource(StringRes.pricePrefix)
            val textStyle = IgniteTheme.typography.caption
            Text(text, textModifier, textColor, style = textStyle)
        }
        // The 52 dp minimum width keeps the price slot, and its shimmer block, visibly wide even
        // for short text.
        val shimmer1 = Modifier.defaultMinSize(minWidth = 52.dp)
            .shimmerEffect(shimmerState, RoundedCornerShape(4.dp), shimmerColor)
        val priceText = price.formattedPrice
        val textStyle2 = IgniteTheme.typography.body
        Text(priceText, shimmer1, textColor, style = textStyle2)
    }
}

@Composable
fun getImageRequestData(shimmerState: ShimmerState): ImageRequestData {
    return if (shimmerState == ShimmerState.NONE) ImageRequestData(IconRes.placeholder) else ImageRequestData()
}

/**
 * Maps each ThemeMode to its AppColors text colour. Both enum branches are covered, so the when
 * needs no else.
 */
private fun getThemeColor(screenTheme: ThemeMode): Color {
    return when (screenTheme) {
        ThemeMode.LIGHT -> AppColors.lightThemeText
        ThemeMode.DARK -> AppColors.darkThemeText
    }
}

/**
 * Converts the numeric id to a String. hasAvailableTickets is evaluated once here as a method
 * call. The first four arguments are positional and the rest are named.
 */
fun PlanSummary.toCardModel(): SummaryPlanData {
    return SummaryPlanData(
        id.toString(),
        shareUrl,
        title,
        priceInfo,
        ratingData = ratingData,
        isShowingNewLabel = isShowingNewLabel,
        locationLabel = locationLabel,
        hasAvailableTickets = hasAvailableTickets(),
        isGiveaway = isGiveaway,
        customLabel = customLabel
    )
}

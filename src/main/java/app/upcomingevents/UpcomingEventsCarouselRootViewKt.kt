/*
 * Renders an upcoming-events card in Jetpack Compose, driven by a FeedCarouselContract. The card
 * has a header row with a title and an optional see-all link, then a rounded panel with a cover
 * image, a description and a section chosen by the carousel state. The root composable reads
 * header and carouselState from the contract, so changes to those values recompose the card.
 * Clicks go back to the contract through click-function objects. One-off values on its actions
 * flow are collected only while the lifecycle is at least STARTED, and are passed to the two
 * callbacks the caller supplies.
 */
package app.upcomingevents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.jalverex.fever.R
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import app.feed.viewmodel.FeedCarouselViewModel
import app.search3.Parameters
import app.upcomingevents.FeedCarouselContract
import app.upcomingevents.BottomLineDrawer
import app.upcomingevents.IgnorePlanAction
import app.upcomingevents.IgnorePlanSelectAction
import app.upcomingevents.FeedEventCollector
import app.upcomingevents.CoverImageClickFunction
import app.upcomingevents.RetryClickFunction
import app.upcomingevents.EventClickFunction
import app.upcomingevents.SeeMoreClickFunction
import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel as UpcomingEvent
import app.carousel.CarouselContent as UpcomingEventsData
import app.carousel.CarouselState as CarouselViewState
import image.ImagePlaceholder as ImagePlaceholderConfig
import image.AsyncImage as RemoteImage
import ui.theme.IgniteTheme

/**
 * Wraps the given content in a full-width Surface with 8dp rounded corners. The Surface clips to
 * its shape, so the neutral background painted by the inner Column also shows rounded corners, and
 * the 12dp bottom padding leaves room under the last child.
 */
@Composable
private fun body(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.palette_neutral_800))
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = { content.invoke() }
            )
        }
    )
}

@Composable
private fun headerTitle(viewModel: FeedCarouselContract) {
    val header by viewModel.header
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The title takes weight(2f), so it fills whatever width is left after the unweighted
        // see-all link is measured, which pushes the link to the end of the row. When the link is
        // hidden, the title gets the whole row.
        upcomingEventTitle(
            title = header.title,
            modifier = Modifier.weight(2f)
        )
        // The same isShowSeeAll flag also decides whether the see-more row appears under a
        // successful event list in the root view.
        if (viewModel.isShowSeeAll) {
            seeAll(clickedOnSeeAll = viewModel::clickedOnSeeAll)
        }
    }
}

/**
 * drawBehind runs BottomLineDrawer in the text's draw scope before the glyphs are drawn, so
 * anything it paints sits under the label.
 */
@Composable
fun seeAll(clickedOnSeeAll: () -> Unit) {
    Text(
        text = stringResource(R.string.superfeed__generic__see_all),
        modifier = Modifier
            .drawBehind(BottomLineDrawer)
            .clickable(onClick = clickedOnSeeAll),
        color = IgniteTheme.colors.textPrimary,
        style = IgniteTheme.typography.labelLarge
    )
}

@Composable
private fun seeAllRow(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // clickable comes before padding, so the 6dp end gap is inside the touch area as well as
        // the visible text.
        Text(
            text = stringResource(R.string.superfeed__generic__see_more_expereciences),
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 0.dp),
            color = IgniteTheme.colors.textPrimary,
            textDecoration = TextDecoration.Underline,
            style = IgniteTheme.typography.labelLarge
        )
    }
}

@Composable
private fun upcomingEventDescription(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
        color = IgniteTheme.colors.textSecondary,
        style = IgniteTheme.typography.labelLarge
    )
}

@Composable
private fun upcomingEventImage(
    imageUrl: String,
    onClick: () -> Unit
) {
    // Same drawable id is used as placeholder and as error image
    val placeholders = ImagePlaceholderConfig(2131231745, 2131231745, true)
    // aspectRatio(2f) on a full-width image makes its height half its width. For example, a 328dp
    // wide panel gives a 164dp tall image, cropped to fill that box.
    RemoteImage(
        Modifier
            .fillMaxWidth()
            .aspectRatio(2f)
            .clickable(onClick = onClick),
        imageUrl,
        placeholders,
        164.dp,
        0.dp,
        "UpcomingEventImage",
        ContentScale.Crop
    )
}

@Composable
private fun upcomingEventTitle(
    modifier: Modifier,
    title: String
) {
    Text(
        text = title,
        modifier = modifier,
        color = IgniteTheme.colors.textPrimary,
        style = IgniteTheme.typography.titleMedium
    )
}

@Composable
fun upcomingEventsCarouselRootView(
    viewModel: FeedCarouselContract,
    onPlanSelected: (FeedItemPlan) -> Unit = IgnorePlanAction,
    onPlanItemAction: (FeedCarouselViewModel.CarouselItem.FeedCarousel, Parameters) -> Unit = IgnorePlanSelectAction,
) {
    // The lifecycle owner is read here because CompositionLocals can only be read during
    // composition, not inside the effect's coroutine.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on viewModel, so a new contract cancels the old collection and starts a new one.
    // flowWithLifecycle cancels collection when the lifecycle drops below STARTED and restarts it
    // when it returns. The collector keeps the callbacks captured when it started until the key
    // changes.
    LaunchedEffect(viewModel) {
        viewModel.actions
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(FeedEventCollector(onPlanSelected, onPlanItemAction))
    }
    val header by viewModel.header

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        headerTitle(viewModel)
        body {
            upcomingEventImage(
                imageUrl = header.imageUrl,
                onClick = remember(viewModel) { CoverImageClickFunction(viewModel) }
            )
            upcomingEventDescription(header.description)

            // Loading and Error are compared by equality. Success is smart-cast so its data can be
            // read. Any other state adds nothing below the description, leaving only the image and
            // text in the panel.
            when (val state = viewModel.carouselState.value) {
                CarouselViewState.Loading -> UpcomingEventsLoadingView()
                CarouselViewState.Error -> {
                    // The retry handler is remembered per contract, just like the cover-image
                    // handler.
                    UpcomingEventsErrorView(onRetry = remember(viewModel) { RetryClickFunction(viewModel) })
                }

                is CarouselViewState.Success -> {
                    upcomingEventsView(
                        upcomingEventsData = state.data,
                        onEventClick = EventClickFunction(viewModel)
                    )

                    // The see-more row appears only with loaded data. Its 8dp top and 16dp bottom
                    // padding add to the panel's own 12dp bottom padding.
                    if (viewModel.isShowSeeAll) {
                        seeAllRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp),
                            onClick = remember(viewModel) { SeeMoreClickFunction(viewModel) },
                        )
                    }
                }

                else -> {

                }
            }
        }
    }
}

/**
 * Lays out the events as a vertical list and reports each click together with the item's position
 * in the list.
 */
@Composable
private fun upcomingEventsCarouselView(
    list: List<UpcomingEvent>,
    onEventClick: (UpcomingEvent, Int) -> Unit = { _, _ -> }
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        list.forEachIndexed { index, upcomingEvent ->
            UpcomingEventRowView(upcomingEvent) {
                onEventClick(upcomingEvent, index)
            }

            // Dividers go only between rows. With three events, indices 0 and 1 get a divider
            // after them, but index 2, the lastIndex, does not, giving two dividers. A single
            // event draws none, and an empty list draws nothing at all.
            if (index < list.lastIndex) {
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = colorResource(R.color.border_main_contrast),
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * Titles the loaded list and indents it by 12dp on both sides, which matches the description's
 * horizontal inset inside the panel.
 */
@Composable
fun upcomingEventsView(
    upcomingEventsData: UpcomingEventsData,
    onEventClick: (UpcomingEvent, Int) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = context.getString(R.string.superfeed__upcoming_events__title),
            color = IgniteTheme.colors.textPrimary,
            style = IgniteTheme.typography.headlineSmall
        )
        // onEventClick is passed straight through, so the root view's handler receives the event
        // and its index unchanged.
        upcomingEventsCarouselView(list = upcomingEventsData.items, onEventClick = onEventClick)
    }
}

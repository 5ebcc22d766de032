/*
 * Lays out plan summaries as a carousel of multi-column cards. MultiColumnListView hands the
 * carousel state's plans to PlanCardsRow, which draws one card for each non-null plan. It converts
 * each PlanSummary into the SummaryPlanData the card view takes, and on tap reports a
 * CarouselItemResult back to the caller.
 */
package multicolumn

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.state.SummaryPlanData
import app.ui.state.SummaryPlanDataViewState
import carousel.tracking.CarouselPlansEvent.CarouselPlansLoadedEvent.PlanPosition
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import effect.ShimmerState
import evsavio.CarouselListView
import home.sections.CarouselItemResult
import home.sections.CarouselState
import ui.components.multicolumn.MultiColumnItemView

/** A carousel of plan cards; a tap reports the plan's action, its position and its tracking info. */
@Composable
internal fun MultiColumnListView(
    shimmerState: ShimmerState,
    state: LazyListState,
    multiColumnPlansList: CarouselState.MultiColumnPlansState,
    onItemClicked: (CarouselItemResult) -> Unit,
) = PlanCardsRow(shimmerState, state, multiColumnPlansList.plans, onItemClicked)

/**
 * iconView gets the plan's position and a modifier from the card; its default draws nothing, so
 * cards from MultiColumnListView have no icon.
 */
@Composable
internal fun PlanCardsRow(
    shimmerState: ShimmerState,
    state: LazyListState,
    plans: List<PlanSummary?>,
    onItemClicked: (CarouselItemResult) -> Unit,
    iconView: @Composable (Int, Modifier) -> Unit = { _, _ -> },
) {
    CarouselListView(listState = state) {
        // Positions are indexes into the full list, nulls included: with plans [A, null, B], B is
        // drawn second but reported at position 2.
        itemsIndexed(plans) { position, plan ->
            if (plan != null) {
                MultiColumnItemView(
                    shimmerState = shimmerState,
                    state = SummaryPlanDataViewState(plan.toSummaryPlanData()),
                    iconView = { iconView(position, it) },
                    paddingStart = 0.dp,
                    onClick = { onItemClicked(CarouselItemResult(plan.action, position, PlanPosition(plan.id, position))) },
                )
            }
        }
    }
}

/**
 * nextAvailableSessionTimes holds zero or one entry, only the next session date if there is one;
 * the numeric id becomes a string.
 */
private fun PlanSummary.toSummaryPlanData() = SummaryPlanData(
    planId = id.toString(),
    imageUrl = displayCover,
    title = title,
    price = priceInfo,
    nextAvailableSessionTimes = listOfNotNull(nextSessionDate),
    rating = ratingData,
    showIsNewLabel = showIsNewLabel,
    locationLabel = locationLabel,
    hasAvailableTickets = hasAvailableTickets,
    isGiveaway = isGiveaway,
    customLabel = customLabel,
)

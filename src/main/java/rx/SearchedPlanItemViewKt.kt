package rx

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import app.ui.state.SummaryPlanDataViewState
import ui.theme.IgniteTheme
import colors.AppColors
import androidx.compose.ui.Alignment
import location.LocationLabelView
import ui.components.multicolumn.MultiColumnImageView
import ui.components.multicolumn.MultiColumnTitleView
import ui.components.multicolumn.PriceView
import androidx.compose.material.Text
import app.commonui.rating.RatingView
import androidx.compose.ui.text.style.TextAlign
import favorites.ui.FavoritesButtonView as FavoritesButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import effect.ShimmerState

/**
 * 검색된 플랜 아이템 뷰
 *
 * [isNew] 가 true 이면 이미지 위에 [FavoritesButton] 이 표시됩니다.
 *
 * @param modifier 외부에서 전달되는 [Modifier] 입니다.
 * @param shimmerState [ShimmerState] 설정입니다.
 * @param isNew 이미지 위에 [FavoritesButton] 을 표시할지 설정합니다.
 * @param state [SummaryPlanDataViewState] 객체를 설정합니다.
 * @param horizontalInset 화면 너비에서 제외할 너비를 설정합니다.
 * @param startPadding 시작 패딩을 설정합니다.
 * @param endPadding 종료 패딩을 설정합니다.
 * @param onClick 아이템 클릭 시 발생할 이벤트를 설정합니다.
 */
@Composable
public fun SearchedPlanItemView(
    modifier: Modifier = Modifier,
    shimmerState: ShimmerState = ShimmerState.NONE,
    isNew: Boolean = false,
    state: SummaryPlanDataViewState,
    horizontalInset: Dp = 40.dp,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 0.dp,
    onClick: () -> Unit = {}
) {
    // The row width is the screen width minus the inset. For example, a 360dp screen with the
    // default 40dp inset gives a 320dp row. The start and end padding come out of that width, so
    // with the defaults the content gets 320 - 16 - 0 = 304dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The interaction source is remembered so the same instance survives recomposition. Together
    // with a null indication on clickable, a tap shows no ripple or pressed effect.
    val interaction = remember { MutableInteractionSource() }

    // The caller's modifier is applied before the fixed width, padding and click handling, since
    // those are chained after it with then.
    Row(
        modifier = modifier.then(
            Modifier
                .width(screenWidth - horizontalInset)
                .wrapContentHeight()
                .padding(
                    start = startPadding,
                    top = 0.dp,
                    end = endPadding,
                    bottom = 12.dp
                )
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = { onClick() }
                )
        ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MultiColumnImageView(
            shimmerState = shimmerState,
            size = 116.dp,
            image = state.stateFlow.value.coverImage
        ) {
            // The favorites button is drawn over the image only when isNew is true. Otherwise the
            // image has no overlay.
            if (isNew) {
                FavoritesButton(
                    modifier = it
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .height(18.dp),
                    planId = state.stateFlow.value.planId
                )
            }
        }

        // The 12dp spacedBy on the outer Row separates the image from this content column.
        ContentView(
            shimmerState = shimmerState,
            state = state
        )
    }
}

/**
 * 검색된 플랜 아이템의 콘텐츠(위치, 제목, 기간, 가격, 평점)를 렌더링합니다.
 *
 * @param shimmerState [ShimmerState] 설정입니다.
 * @param state [SummaryPlanDataViewState] 객체를 설정합니다.
 */
@Composable
private fun ContentView(
    shimmerState: ShimmerState,
    state: SummaryPlanDataViewState
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LocationLabelView(
            shimmerState = shimmerState,
            location = state.stateFlow.value.locationLabel
        )

        MultiColumnTitleView(
            shimmerState = shimmerState,
            title = state.stateFlow.value.title
        )

        RangeAvailabilityView(
            dateLabel = state.stateFlow.value.dateLabel
        )

        // SpaceBetween pushes the price to the start edge and the rating to the end edge of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PriceView(
                shimmerState = shimmerState,
                price = state.stateFlow.value.price
            )

            RatingView(
                ratingView = state.stateFlow.value.rating,
                isNew = state.stateFlow.value.showIsNewLabel,
                isShortRating = true,
                color = AppColors.ratingStar
            )
        }
    }
}

/**
 * 날짜 기간 뷰를 설정합니다. [dateLabel] 이 null 이면 아무것도 그리지 않습니다.
 *
 * @param modifier 외부에서 전달되는 [Modifier] 입니다.
 * @param dateLabel 표시할 날짜를 설정합니다.
 */
@Composable
private fun RangeAvailabilityView(
    modifier: Modifier = Modifier,
    dateLabel: String?
) {
    // When dateLabel is null, no child is emitted. The Column's 4dp spacedBy gap is only placed
    // between emitted children, so no empty slot is left between the title and the price row.
    dateLabel?.let {
        Text(
            text = it,
            modifier = modifier,
            color = IgniteTheme.colors.primaryText,
            textAlign = TextAlign.Start,
            style = IgniteTheme.typography.body
        )
    }
}

/*
 * Renders one session row as a card: an optional error message above, then an outline with
 * semicircle notches at top and bottom, split by a vertical separator from a 156dp end-side slot
 * holding a ticket counter or a sold-out view. DetailedMultiSessionVerticalItem computes the error
 * flag and passes the item, session and shared states to MainContainer, which picks one of four
 * container styles and wraps ContentView in it. The containers differ only in colors and in which
 * draw modifiers they stack. All of them place the notches and separator with the same 156dp
 * offset used for the counter slot's width, so drawing and layout line up. Availability greys the
 * label and prices and swaps the counter for the sold-out view.
 */
package planview.multisession

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

import ticketcount.TicketCountView as Counter
import ticketcount.TicketCountConfig as CounterConfig
import app.ticket.TicketCountViewState as CounterState
import designsystem.drawing.addBottomCutoutEndArc
import designsystem.drawing.addBottomCutoutStartArc
import designsystem.drawing.addBottomEndCorner
import designsystem.drawing.addBottomSemiCircle
import designsystem.drawing.addBottomStartCorner
import designsystem.drawing.addTopCutoutEndArc
import designsystem.drawing.addTopCutoutStartArc
import designsystem.drawing.addTopEndCorner
import designsystem.drawing.addTopSemiCircle
import designsystem.drawing.addTopStartCorner
import extensions.coloredShadow
import androidx.compose.material.Text as MCText
import ui.theme.IgniteTheme as AppTheme

import app.support.formatCurrencyWith as discountPriceLabel
import app.support.isBlankOrEmpty as isEmptyOrBlank
import app.support.orFalse
import app.support.intOrZero as orZero

import planview.description.Description
import planview.description.DescriptionDetails
import planview.description.SessionExtraInfo
import planview.compose.SoldOutView as LockedView
import planview.multisession.MultiSessionSurcharge as SessionDetails
import planview.multisession.ErrorItem as ErrorMessageTestTag
import planview.multisession.LabelItem as LabelTestTag
import planview.multisession.TicketCountItem as CounterTestTag
import planview.multisession.SoldOutItem as LockedViewTestTag
import planview.multisession.PriceItem as OriginalPriceTestTag
import planview.multisession.PercentageItem as ExtraInfoTestTag
import planview.multisession.SurchargeItem as SessionDetailsTestTag
import planview.multisession.DetailMoreInfoItem as DescriptionTestTag
import planview.multisession.DetailLessInfoItem as MoreInfoButtonTestTag
import planview.multisession.DetailTextItem as DescriptionDetailsTestTag

// Draws the outline with a semicircle cut out at the top and bottom of the separator
private fun Modifier.applyCutoutBorder(
    isLtr: Boolean,
    borderColor: Color,
    background: Color? = null,
): Modifier = drawWithCache {
    // The notch radius is fixed at 20 px, so the notch spans cutoutX − 20 to cutoutX + 20.
    // Example: a 360 px wide card at density 1 in LTR gives cutoutX = 360 − 156 = 204, so the
    // notch runs from 184 to 224.
    val cutoutX = resolveEdgeCutoutX(isLtr = isLtr)

    // The start and end arguments are the notch edges. The top edge runs to the notch's left edge.
    // The bottom edge is traced back from the end side, so it stops at the notch's right edge
    // before the bottom semicircle.
    val bothCutoutsPath = buildBothCutoutsPath(
        startTopSemiCircle = cutoutX - 20f,
        middleSemiCircle = cutoutX,
        endTopSemiCircle = cutoutX + 20f
    )
    onDrawBehind {
        // A given background is filled first, so the 1dp stroke drawn next sits on top of it. With
        // the default null only the outline is drawn.
        background?.let { drawPath(path = bothCutoutsPath, color = it) }
        drawPath(
            path = bothCutoutsPath,
            color = borderColor,
            style = Stroke(width = 1.dp.toPx())
        )
    }
}

// Fills the part of the card that lies beyond the separator
private fun Modifier.applyCutoutShadow(
    isLtr: Boolean,
    shadowColor: Color,
): Modifier = drawWithCache {
    // LTR fills from the separator to the right edge, RTL from the left edge to the separator.
    // Either way the tinted region is the 156dp counter slot, which ContentView places on the end
    // side of its row.
    val shadowPath = if (isLtr) buildEndCutoutPath() else buildStartCutoutPath()

    onDrawBehind {
        drawPath(path = shadowPath, color = shadowColor)
    }
}

// Draws the separator line between the two cutouts
private fun Modifier.applyCutoutEdge(
    isLtr: Boolean,
    edgeColor: Color,
): Modifier = drawWithCache {
    val cutoutX = resolveEdgeCutoutX(isLtr = isLtr)

    onDrawBehind {
        // The line stops 20 px short of the top and bottom, the depth of each notch, so it meets
        // the notches instead of crossing them. With a height of 100 it runs from y = 20 to y =
        // 80.
        drawLine(
            color = edgeColor,
            start = Offset(cutoutX, 20f),
            end = Offset(cutoutX, size.height - 20f),
            strokeWidth = 1.dp.toPx()
        )
    }
}

private fun CacheDrawScope.resolveEdgeCutoutX(
    isLtr: Boolean,
): Float {
    // The cutout sits 156dp away from the end edge: measured from the right in LTR and from the left in RTL.
    return if (isLtr) endCutoutX() else startCutoutX()
}

/**
 * Traces the whole outline clockwise, starting just right of the top-left corner. Straight
 * segments stop 10 px short of each corner so the radius-10 corner arcs join them, and stop at the
 * notch edges so the radius-20 semicircles fit between.
 */
private fun CacheDrawScope.buildBothCutoutsPath(
    startTopSemiCircle: Float,
    middleSemiCircle: Float,
    endTopSemiCircle: Float,
): Path {
    return Path().apply {
        // Top edge
        moveTo(10f, 0f)
        lineTo(startTopSemiCircle, 0f)

        // Top semicircle
        addTopSemiCircle(
            path = this,
            centerX = middleSemiCircle,
            centerY = 0f,
            radius = 20f
        )

        lineTo(size.width - 10f, 0f)

        // Top end corner
        addTopEndCorner(
            path = this,
            centerX = size.width,
            centerY = 0f,
            radius = 10f
        )

        // End edge
        lineTo(
            size.width,
            size.height - 10f
        )

        // Bottom end corner
        addBottomEndCorner(
            path = this,
            centerX = size.width,
            centerY = size.height,
            radius = 10f
        )

        // The bottom is traced from end to start, so the notch's end-side edge (cutoutX + 20) is
        // reached first.
        lineTo(
            endTopSemiCircle,
            size.height
        )

        // Bottom semicircle
        addBottomSemiCircle(
            path = this,
            centerX = middleSemiCircle,
            centerY = size.height,
            radius = 20f
        )

        lineTo(
            10f,
            size.height
        )

        // Bottom start corner
        addBottomStartCorner(
            path = this,
            centerX = 0f,
            centerY = size.height,
            radius = 10f
        )

        // Start edge
        lineTo(0f, 10f)

        // Top start corner
        addTopStartCorner(
            path = this,
            centerX = 0f,
            centerY = 0f,
            radius = 10f
        )

        // Closing joins the last corner arc back to the starting point (10, 0).
        close()
    }
}

/**
 * Outlines only the region between the separator and the right edge, including the end halves of
 * both notches. applyCutoutShadow uses it for the LTR fill.
 */
private fun CacheDrawScope.buildEndCutoutPath(): Path {
    return Path().apply {
        val cutoutXPosition = endCutoutX()
        // Starts on the top edge at the separator's x. close() later draws a straight line from
        // wherever the bottom half-arc ends back to this point, forming the region's start side.
        moveTo(cutoutXPosition, 0f)

        // Top cutout, end half
        addTopCutoutEndArc(
            path = this,
            centerX = cutoutXPosition,
            centerY = 0f,
            radius = 20f
        )

        lineTo(
            size.width - 10f,
            0f
        )

        // Top end corner
        addTopEndCorner(
            path = this,
            centerX = size.width,
            centerY = 0f,
            radius = 10f
        )

        // End edge
        lineTo(
            size.width,
            size.height - 10f
        )

        // Bottom end corner
        addBottomEndCorner(
            path = this,
            centerX = size.width,
            centerY = size.height,
            radius = 10f
        )

        // Bottom edge
        lineTo(
            cutoutXPosition + 20f,
            size.height
        )

        // Bottom cutout, end half
        addBottomCutoutEndArc(
            path = this,
            centerX = cutoutXPosition,
            centerY = size.height,
            radius = 20f
        )

        close()
    }
}

/**
 * Mirror of buildEndCutoutPath for RTL. It covers the start region from the left edge to the
 * separator 156dp in, with the start halves of both notches.
 */
private fun CacheDrawScope.buildStartCutoutPath(): Path {
    return Path().apply {
        val cutoutXPosition = startCutoutX()

        // Top edge
        moveTo(10f, 0f)
        lineTo(
            cutoutXPosition - 20f,
            0f
        )

        // Top cutout, start half
        addTopCutoutStartArc(
            path = this,
            centerX = cutoutXPosition,
            centerY = 0f,
            radius = 20f
        )

        // Runs straight down at the separator's x to height − 20, the depth of the bottom notch.
        lineTo(
            cutoutXPosition,
            size.height - 20f
        )

        // Bottom cutout, start half
        addBottomCutoutStartArc(
            path = this,
            centerX = cutoutXPosition,
            centerY = size.height,
            radius = 20f
        )

        // Bottom edge
        lineTo(
            10f,
            size.height
        )

        // Bottom start corner
        addBottomStartCorner(
            path = this,
            centerX = 0f,
            centerY = size.height,
            radius = 10f
        )

        // Start edge
        lineTo(
            0f,
            10f
        )

        // Top start corner
        addTopStartCorner(
            path = this,
            centerX = 0f,
            centerY = 0f,
            radius = 10f
        )

        close()
    }
}

/**
 * Separator x for RTL: 156dp from the left edge, converted with the current density. At density 2
 * this is 312 px.
 */
private fun CacheDrawScope.startCutoutX(): Float {
    return 156.dp.toPx()
}

/**
 * Separator x for LTR: 156dp from the right edge. A 720 px wide card at density 2 gives 720 − 312
 * = 408.
 */
private fun CacheDrawScope.endCutoutX(): Float {
    return size.width - 156.dp.toPx()
}

/**
 * Nothing is drawn when item.value is null. Otherwise it shows the rule error text above the card
 * and passes every callback and state unchanged to MainContainer and ContentView. ticketNumber and
 * ruleChecker are passed as State holders rather than values, so MainContainer can derive its
 * status from them.
 */
@Composable
fun DetailedMultiSessionVerticalItem(
    item: Item<Session>,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    showDetails: Boolean,
    ruleChecker: State<RuleChecker?>?,
    ticketNumber: State<Int?>?,
    onTicketNumberUpdated: (Int) -> Unit,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit,
) {
    item.value?.let { session ->
        val moreInfoState = remember(session.id) { mutableStateOf(false) }
        val ruleCheckerValue = ruleChecker?.value
        // True only when rules failed and the message is not blank. Example: hasValidatedRules
        // false with message "Too many" gives true, while hasValidatedRules false with an empty
        // message, or true with any message, gives false. A null checker makes the whole chain
        // null, which orFalse receives.
        val error = ruleCheckerValue?.hasValidatedRules?.not().orFalse() &&
            ruleCheckerValue?.errorMessage?.let { !it.isEmptyOrBlank() }.orFalse()
        // Computed even when error is false, so the text always has a non-null string while the
        // banner expands or shrinks.
        val errorMessage = ruleCheckerValue?.errorMessage.orEmpty()
        Column(
            modifier = modifier
        ) {
            // Animates the height in and out when error flips, pushing the card down rather than
            // overlaying it.
            AnimatedVisibility(
                visible = error,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                MCText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp)
                        .testTag(ErrorMessageTestTag.tag),
                    text = errorMessage,
                )
            }

            // The 16dp side padding comes before the draw modifiers that the containers append.
            // The outline is therefore drawn inside the padding, and its width matches the row
            // ContentView lays out.
            MainContainer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 1.dp),
                item = item,
                session = session,
                ticketNumber = ticketNumber,
                ruleChecker = ruleChecker
            ) {
                ContentView(
                    item = item,
                    session = session,
                    isSelected = isSelected,
                    showDetails = showDetails,
                    moreInfoState = moreInfoState,
                    ticketNumber = ticketNumber,
                    onTicketNumberUpdated = onTicketNumberUpdated,
                    onMoreInfoPressed = onMoreInfoPressed,
                    onLessInfoPressed = onLessInfoPressed
                )
            }
        }
    }
}

/**
 * Chooses the card style. Unavailable items always get the sold-out container with no animation.
 * Otherwise the derived status selects a container, and Crossfade blends between styles when the
 * status changes.
 */
@Composable
private fun MainContainer(
    item: Item<Session>,
    session: Session,
    modifier: Modifier = Modifier,
    ticketNumber: State<Int?>?,
    ruleChecker: State<RuleChecker?>?,
    content: @Composable ColumnScope.() -> Unit
) {
    // remember is keyed only on session.id, but derivedStateOf reads the ticketNumber and
    // ruleChecker values inside its block. So status recomputes when those states change and
    // triggers recomposition only when the resulting Status differs.
    val sessionStatus by remember(session.id) {
        derivedStateOf {
            // A null State, a null value or 0 all count as no selection.
            val hasSelection = ticketNumber?.value.orZero() > 0

            // Order matters: without a selection the card is unselected even if rules fail.
            // Example: ticketNumber 2 with hasValidatedRules false gives ERROR even if the message
            // is blank and the banner stays hidden. ticketNumber 0 with the same rules gives
            // UNSELECTED.
            when {
                !hasSelection -> Status.UNSELECTED
                ruleChecker?.value?.hasValidatedRules?.not().orFalse() -> Status.ERROR
                else -> Status.SELECTED
            }
        }
    }

    if (item.isUnavailable()) {
        SoldOutContainer(
            modifier = modifier,
            content = content
        )
    } else {
        // During the fade both the outgoing and incoming containers are composed, and each invokes
        // content.
        Crossfade(
            targetState = sessionStatus,
            label = "DetailedMultiSessionVerticalItem_MainContainer_CrossFade"
        ) { status ->
            when (status) {
                Status.SELECTED -> SelectedContainer(
                    modifier = modifier,
                    content = content
                )

                Status.ERROR -> ErrorContainer(
                    modifier = modifier,
                    content = content
                )

                Status.UNSELECTED -> UnselectedContainer(
                    modifier = modifier,
                    content = content
                )

                else -> Unit
            }
        }
    }
}

/**
 * The outline and separator both use the disabled color, with no fill or shadow.
 */
@Composable
private fun SoldOutContainer(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val edgeColor = AppTheme.colors.disabled
    val cutoutModifier = modifier
        .applyCutoutBorder(
            isLtr = isLtr,
            borderColor = edgeColor
        )
        .applyCutoutEdge(
            isLtr = isLtr,
            edgeColor = edgeColor
        )

    Column(
        modifier = cutoutModifier,
        content = content
    )
}

/**
 * Modifiers draw in chain order, so the tinted slot fill lies beneath the primary-color outline.
 * The separator line, last in the chain, is drawn over everything before it.
 */
@Composable
private fun SelectedContainer(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val shadowColor = AppTheme.colors.informationBackground
    val borderColor = AppTheme.colors.primary
    val edgeColor = AppTheme.colors.border
    val cutoutModifier = modifier
        .applyCutoutShadow(
            isLtr = isLtr,
            shadowColor = shadowColor
        )
        .applyCutoutBorder(
            isLtr = isLtr,
            borderColor = borderColor
        )
        .coloredShadow(borderColor, borderRadius = 10.dp)
        .applyCutoutEdge(
            isLtr = isLtr,
            edgeColor = edgeColor
        )

    Column(
        modifier = cutoutModifier,
        content = content
    )
}

/**
 * Same layering as SoldOutContainer but in the border color: outline and separator only.
 */
@Composable
private fun UnselectedContainer(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val edgeColor = AppTheme.colors.border
    val cutoutModifier = modifier
        .applyCutoutBorder(
            isLtr = isLtr,
            borderColor = edgeColor
        )
        .applyCutoutEdge(
            isLtr = isLtr,
            edgeColor = edgeColor
        )

    Column(
        modifier = cutoutModifier,
        content = content
    )
}

/**
 * Unlike SelectedContainer, the outline is added before the fill, so the danger-tinted fill is
 * drawn after the error-colored stroke. The separator also uses the error color rather than the
 * border color.
 */
@Composable
private fun ErrorContainer(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val borderColor = AppTheme.colors.error
    val shadowColor = AppTheme.colors.dangerBackground
    val cutoutModifier = modifier
        .applyCutoutBorder(
            isLtr = isLtr,
            borderColor = borderColor
        )
        .applyCutoutShadow(
            isLtr = isLtr,
            shadowColor = shadowColor
        )
        .coloredShadow(borderColor, borderRadius = 10.dp)
        .applyCutoutEdge(
            isLtr = isLtr,
            edgeColor = borderColor
        )

    Column(
        modifier = cutoutModifier,
        content = content
    )
}

/**
 * Lays out the info column, which takes all the leftover width, beside a fixed 156dp slot on the
 * end side. That width equals the offset in startCutoutX and endCutoutX, which puts the drawn
 * separator on the slot's start edge in both layout directions.
 */
@Composable
private fun ContentView(
    item: Item<Session>,
    session: Session,
    isSelected: Boolean,
    showDetails: Boolean,
    moreInfoState: MutableState<Boolean>,
    ticketNumber: State<Int?>?,
    onTicketNumberUpdated: (Int) -> Unit,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .weight(1f)
        ) {
            InfoView(
                item = item,
                session = session,
                showDetails = showDetails,
                moreInfoState = moreInfoState,
                onMoreInfoPressed = onMoreInfoPressed,
                onLessInfoPressed = onLessInfoPressed
            )
        }

        Box(
            modifier = Modifier
                .width(156.dp)
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Availability is checked again here, so an unavailable item never shows a counter,
            // whatever isSelected or ticketNumber hold.
            if (item.isUnavailable()) {
                LockedView(Modifier.testTag(LockedViewTestTag.tag))
            } else {
                CounterView(
                    isSelected = isSelected,
                    session = session,
                    ticketNumber = ticketNumber,
                    onTicketNumberUpdated = onTicketNumberUpdated
                )
            }
        }
    }
}

/**
 * Emits its pieces straight into the caller's Column in a fixed order: label, optional description
 * pair, price, optional extra info, then the SessionDetails block.
 */
@Composable
private fun InfoView(
    item: Item<Session>,
    session: Session,
    showDetails: Boolean,
    moreInfoState: MutableState<Boolean>,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit
) {
    Label(
        item = item,
        text = session.label
    )

    val rawTextDescription: CharSequence? = session.details
    // Description and DescriptionDetails appear together or not at all, depending on whether
    // session.details is non-null and non-empty. Both receive the same moreInfoState.
    if (!rawTextDescription.isNullOrEmpty()) {
        Description(
            item,
            DescriptionTestTag.tag,
            MoreInfoButtonTestTag.tag,
            Modifier.padding(top = 4.dp),
            moreInfoState,
            onMoreInfoPressed,
            onLessInfoPressed
        )
        DescriptionDetails(
            item,
            session,
            DescriptionDetailsTestTag.tag,
            Modifier.padding(top = 4.dp),
            moreInfoState
        )
    }

    PriceView(
        item = item,
        modifier = Modifier.padding(top = 8.dp),
        session = session,
        showDetails = showDetails
    )

    // Gated by showDetails, which also controls the strikethrough price in PriceView.
    if (showDetails) {
        SessionExtraInfo(
            item,
            session,
            Modifier
                .padding(top = 8.dp)
                .testTag(ExtraInfoTestTag.tag)
        )
    }

    // The top spacing depends on labelWithoutFormat: 8dp when it is non-empty, 4dp when it is
    // empty.
    SessionDetails(
        item,
        session,
        AppTheme.typography.caption,
        AppTheme.colors.textPrimary,
        if (session.labelWithoutFormat.isNotEmpty()) {
            Modifier.padding(top = 8.dp)
        } else {
            Modifier.padding(top = 4.dp)
        },
        SessionDetailsTestTag.tag
    )
}

/**
 * Uses the disabled text color for unavailable items and the primary text color otherwise.
 */
@Composable
private fun Label(
    item: Item<Session>,
    text: String
) {
    val textColor = if (item.isUnavailable()) {
        AppTheme.colors.textDisabled
    } else {
        AppTheme.colors.textPrimary
    }

    Text(
        text = text,
        modifier = Modifier.testTag(LabelTestTag.tag),
        color = textColor,
        style = AppTheme.typography.body
    )
}

/**
 * Builds a fresh counter state on every recomposition from the current inputs rather than
 * remembering it. The shown count follows ticketNumber, and changes leave only through
 * onTicketNumberUpdated.
 */
@Composable
private fun CounterView(
    isSelected: Boolean,
    session: Session,
    modifier: Modifier = Modifier,
    ticketNumber: State<Int?>?,
    onTicketNumberUpdated: (Int) -> Unit,
) {
    // A stored count wins over isSelected. Example: with range 2..10 and no stored count, a
    // selected session starts at 2 and an unselected one at 0, which allowZeroSelection permits
    // although it is below the minimum. A missing range gives a min and max of 0.
    val viewState = ticketNumber?.value?.let {
        CounterState(
            initialValue = it,
            minValue = session.viewConfiguration.allowedRange?.min.orZero(),
            maxValue = session.viewConfiguration.allowedRange?.max.orZero(),
            allowZeroSelection = true
        )
    } ?: run {
        // Without a stored count a selected session starts at its minimum
        CounterState(
            initialValue = if (isSelected) session.viewConfiguration.allowedRange?.min.orZero() else 0,
            minValue = session.viewConfiguration.allowedRange?.min.orZero(),
            maxValue = session.viewConfiguration.allowedRange?.max.orZero(),
            allowZeroSelection = true
        )
    }
    val defaultConfig = CounterConfig(
        backgroundColor = AppTheme.colors.counterBackground,
        textColor = AppTheme.colors.textPrimary,
        backgroundPadding = 6.dp
    )

    // The second argument of onValueChanged is ignored; only the new count is forwarded.
    Counter(
        modifier = modifier.testTag(CounterTestTag.tag),
        state = viewState,
        config = defaultConfig,
        onValueChanged = { value, _ -> onTicketNumberUpdated(value) }
    )
}

/**
 * Shows the current price, preceded by the struck-through original price only when details are on
 * and that price is positive. Example: a strikethroughPrice of 0 hides it even with showDetails
 * true.
 */
@Composable
private fun PriceView(
    item: Item<Session>,
    modifier: Modifier = Modifier,
    session: Session,
    showDetails: Boolean,
) {
    // Unavailable items grey both prices. Otherwise the original price uses the secondary text
    // color and the current price the primary one.
    val (initialPriceTextColor, currentPriceTextColor) = if (item.isUnavailable()) {
        Pair(
            AppTheme.colors.textDisabled,
            AppTheme.colors.textDisabled
        )
    } else {
        Pair(
            AppTheme.colors.textSecondary,
            AppTheme.colors.textPrimary
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (showDetails && session.strikethroughPrice > 0f) {
            Text(
                text = session.strikethroughPrice.discountPriceLabel(session.currency),
                modifier = Modifier.testTag(OriginalPriceTestTag.tag),
                color = initialPriceTextColor,
                style = AppTheme.typography.caption.copy(
                    textDecoration = TextDecoration.LineThrough
                )
            )
        }

        // The current price is always shown and carries no test tag.
        Text(
            text = session.price.discountPriceLabel(session.currency),
            color = currentPriceTextColor,
            style = AppTheme.typography.body
        )
    }
}

/*
 * Draws one session row of a vertical multi-session list. The left side shows a label and
 * surcharge, and the right side shows either a ticket counter or a sold-out marker. An animated
 * rule error appears below, and a divider is pinned to the bottom. The session decides
 * availability, the optional rule state sets the label colour and error text, and the optional
 * count state seeds the counter, whose changes are passed back through onTicketNumberUpdated.
 */
package planview.multisession

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.support.intOrZero
import app.support.isBlankOrEmpty
import app.support.orFalse
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import divider.ItemDivider
import ui.theme.IgniteTheme
import planview.compose.SoldOutView
import ticketcount.TicketCountView
import ticketcount.TicketCountConfig
import app.ticket.TicketCountViewState

@Composable
internal fun MultiSessionVerticalItem(
    item: Item<Session>,
    useMinAsInitialValue: Boolean,
    rule: State<RuleChecker>?,
    ticketNumberState: State<Int>?,
    modifier: Modifier = Modifier,
    onTicketNumberUpdated: (Int) -> Unit,
) {
    // Without a session only an empty box is drawn.
    val session = item.value ?: return Box(modifier)
    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    InfoView(item, session, rule)
                }
                // A sold-out item or an unavailable session shows the sold-out marker instead of
                // the counter, so no count can be chosen for it.
                if (!item.isSoldOut && !session.isUnavailable()) {
                    CounterView(
                        useMinAsInitialValue,
                        session,
                        countState = ticketNumberState,
                        onValueChanged = onTicketNumberUpdated,
                    )
                } else {
                    SoldOutView(modifier = Modifier.testTag(SoldOutItem.tag))
                }
            }
            ErrorView(rule = rule)
        }
        // The divider is a sibling of the padded Column inside the Box, so it overlays the bottom
        // edge instead of taking its own space, and its padding insets it like the content.
        ItemDivider(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp),
        )
    }
}

@Composable
private fun InfoView(sessionItem: Item<Session>, session: Session, rule: State<RuleChecker>?) {
    Label(sessionItem, session.label, rule)

    // The surcharge is drawn under the label inside the weighted column, in secondary body text.
    MultiSessionSurcharge(
        sessionItem,
        session,
        IgniteTheme.typography.body,
        IgniteTheme.colors.textSecondary,
        testTag = SurchargeItem.tag,
    )
}

@Composable
private fun Label(sessionItem: Item<Session>, label: String, rule: State<RuleChecker>?) {
    Text(
        text = label,
        modifier = Modifier.testTag(LabelItem.tag),
        color = when {
            sessionItem.isUnavailable() -> IgniteTheme.colors.textDisabled
            // When there is no rule state, or hasValidatedRules is null, orFalse gives false, so
            // the label falls through to the primary colour.
            rule?.value?.hasValidatedRules?.not().orFalse() -> IgniteTheme.colors.textError
            else -> IgniteTheme.colors.textPrimary
        },
        style = IgniteTheme.typography.body,
    )
}

@Composable
private fun CounterView(
    useMinAsInitialValue: Boolean,
    session: Session,
    modifier: Modifier = Modifier,
    countState: State<Int>?,
    onValueChanged: (Int) -> Unit,
) {
    val currentCount = countState?.value
    val allowedRange = session.viewConfiguration.allowedRange

    // With no count state, the counter starts either at the range minimum or at zero. For example,
    // with min 2 and max 8, useMinAsInitialValue true starts at 2 and false starts at 0, which
    // allowZeroSelection permits even though the minimum is 2.
    val state = when (currentCount) {
        null -> TicketCountViewState(
            initialValue = if (useMinAsInitialValue) {
                // The min and max of a missing range are both passed through intOrZero.
                allowedRange?.min.intOrZero()
            } else {
                0
            },
            minValue = allowedRange?.min.intOrZero(),
            maxValue = allowedRange?.max.intOrZero(),
            allowZeroSelection = true,
        )

        else -> {
            // A known count is shown as the starting value, while the bounds still come from the
            // session's range.
            TicketCountViewState(
                initialValue = currentCount,
                minValue = allowedRange?.min.intOrZero(),
                maxValue = allowedRange?.max.intOrZero(),
                allowZeroSelection = true,
            )
        }
    }
    val buttonSize = 32.dp
    TicketCountView(
        modifier = modifier.testTag(TicketCountItem.tag),
        state = state,
        config = TicketCountConfig(
            backgroundColor = IgniteTheme.colors.counterBackground,
            textColor = IgniteTheme.colors.textPrimary,
            buttonSize = buttonSize,
        ),
        onValueChanged = { value, _ -> onValueChanged(value) },
    )
}

@Composable
private fun ErrorView(rule: State<RuleChecker>?) {
    val hasValidatedRules = rule?.value?.hasValidatedRules
    val errorString = rule?.value?.errorMessage
    // The error shows only when the rules report they are not validated and the message is
    // non-blank. A null rule state or null message hides it.
    AnimatedVisibility(
        visible = hasValidatedRules?.not().orFalse() && errorString?.isBlankOrEmpty()?.not().orFalse(),
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Text(
            text = errorString.orEmpty(),
            modifier = Modifier.testTag(ErrorItem.tag),
            color = IgniteTheme.colors.textError,
            style = IgniteTheme.typography.body,
        )
    }
}

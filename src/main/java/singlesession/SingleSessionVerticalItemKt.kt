/*
 * Draws one selectable session row as a vertical item: a radio button, a label column with
 * optional more-info and expandable details, and a price column with spots-left, member-sale and
 * sold-out notes, all above a separator. SingleSessionVerticalItem unwraps the session, derives
 * the background colour and owns the shared pieces: the interaction source, the ripple and the
 * expanded flag. It passes them down through InfoView, LabelContainer, Label, PriceContainer and
 * Price. Selection, label, price, spots and member-sale values are read from the ItemState on
 * every recomposition, so the row follows that state.
 */
package singlesession

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import divider.ItemDivider as Separator
import ui.theme.IgniteTheme
import itemstate.ItemState
import itemstate.LabelState
import itemstate.MemberSaleState
import itemstate.SelectionState
import itemstate.SpotsLeftState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import colors.AppColors
import planview.R
import singlesession.InfoViewContent
import sessioninfo.SessionDetails
import sessioninfo.SessionMoreInfo
import planview.compose.SoldOutView
import app.support.formatCurrencyWith as formatCurrency
import app.support.orFalse

/**
 * Lays out radio button, label column and price column in one row. The label column takes the
 * remaining width through weight(1f), so the price keeps its natural width on the right.
 */
@Composable
private fun InfoView(
	item: Item<Session>,
	session: Session,
	canItemBeSelected: Boolean,
	canItemBeDeselected: Boolean,
	uiState: ItemState,
	more: MutableState<Boolean>,
	onSelectItem: () -> Unit,
	onClickMore: () -> Unit,
	onClickLess: () -> Unit,
) {

	val radioButtonColors = getRadioButtonColor(uiState.selection())

	Row(
			verticalAlignment = Alignment.CenterVertically
	) {
		// The button is drawn as selected only when canItemBeSelected is true and the state is
		// Selected. It is enabled only in the Selected state. It reports taps through the same
		// onSelectItem callback as the whole row.
		RadioButton(
				selected = canItemBeSelected && uiState.selection().value == SelectionState.Selected,
				onClick = onSelectItem,
				modifier = Modifier.size(20.dp)
						.testTag(AccessLevelBuilder.RadioButton.tag),
				enabled = uiState.selection().value == SelectionState.Selected,
				colors = radioButtonColors
		)
		LabelContainer(
				item = item,
				session = session,
				modifier = Modifier
						.weight(1f)
						.padding(horizontal = 12.dp),
				isSelected = canItemBeSelected,
				canItemBeDeselected = canItemBeDeselected,
				uiState = uiState,
				more = more,
				onClickMore = onClickMore,
				onClickLess = onClickLess
		)
		PriceContainer(
				item = item,
				session = session,
				isSelected = canItemBeSelected,
				canItemBeDeselected = canItemBeDeselected,
				uiState = uiState
		)
	}
}

/**
 * Label.Text is limited to two lines with an ellipsis. Label.Label has no line limit and turns
 * bold when isSelected. Any other label state renders nothing.
 */
@Composable
private fun Label(
	modifier: Modifier = Modifier,
	isSelected: Boolean,
	uiState: ItemState,
) {

	val labelColor = getTextLabelColor(uiState.selection())

	when (uiState.label().value) {
		is LabelState.Text -> Text(
				modifier = modifier.testTag(AccessLevelBuilder.TextLabel.tag),
				text = uiState.label().value.text(),
				color = labelColor,
				overflow = TextOverflow.Ellipsis,
				maxLines = 2,
				style = IgniteTheme.typography.body
		)
		is LabelState.Label -> Text(
				modifier = modifier.testTag(AccessLevelBuilder.Label.tag),
				text = uiState.label().value.text(),
				color = labelColor,
				style = if (isSelected) IgniteTheme.typography.bodyBold
				else IgniteTheme.typography.body
		)
		else -> Unit
	}

}

/**
 * Stacks the label, the optional more-info block and the expandable details toggle with 4dp
 * between them.
 */
@Composable
@Suppress("LongParameterList")
private fun LabelContainer(
	item: Item<Session>,
	session: Session,
	modifier: Modifier,
	isSelected: Boolean,
	canItemBeDeselected: Boolean,
	uiState: ItemState,
	more: MutableState<Boolean>,
	onClickMore: () -> Unit,
	onClickLess: () -> Unit,
) {
	Column(
			modifier = modifier,
			verticalArrangement = Arrangement.spacedBy(4.dp),
			horizontalAlignment = Alignment.Start
	) {
		Label(
				isSelected = isSelected,
				uiState = uiState
		)
		// The more-info block is tied to canItemBeDeselected, not to selection. With the default
		// true it always shows.
		if (canItemBeDeselected) SessionMoreInfo(
				item = item,
				session = session,
				modifier = Modifier.testTag(AccessLevelBuilder.MoreInfo.tag)
		)
		// The show more/less toggle appears only when session.details is non-null and non-empty.
		// It shares the `more` flag with SessionDetails, so toggling here expands or collapses the
		// details drawn below the row.
		if (!session.details.isNullOrEmpty()) InfoViewContent(
				item = item,
				moreAccessibilityTag = AccessLevelBuilder.ShowMore.tag,
				lessAccessibilityTag = AccessLevelBuilder.ShowLess.tag,
				isExpanded = more,
				onClickMore = onClickMore,
				onClickLess = onClickLess
		)
	}
}

@Composable
@Suppress("LongParameterList")
private fun Price(
	session: Session,
	item: Item<Session>,
	textColor: Color,
	paleColor: Color,
	isSelected: Boolean,
	canItemBeDeselected: Boolean,
	uiState: ItemState,
) {

	Row(
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.Top
	) {
		// The strikethrough price shows only when deselection is allowed and the price is above
		// zero. A zero or negative strikethroughPrice hides it.
		if (canItemBeDeselected && session.strikethroughPrice > 0F)
			Text(
					text = session.strikethroughPrice.formatCurrency(session.currency),
					modifier = Modifier.testTag(AccessLevelBuilder.StrikethroughPrice.tag),
					color = paleColor,
					style = IgniteTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough)
			)
		// The displayed price comes from the state, already formatted, not from session fields. It
		// is bold only for a selectable item that is not unavailable.
		Text(
				text = uiState.price().value,
				style = if (isSelected && !item.isUnavailable()) {
					IgniteTheme.typography.bodyBold
				} else IgniteTheme.typography.body,
				color = textColor,
				modifier = Modifier.testTag(AccessLevelBuilder.Price.tag)
		)
	}
}

@Composable
private fun PriceContainer(
	item: Item<Session>,
	session: Session,
	isSelected: Boolean,
	canItemBeDeselected: Boolean,
	uiState: ItemState,
) {
	// When isUnavailable() is true, both price colours are the disabled colour, and Price also
	// drops the bold style.
	val (paleColor, textColor) = if (item.isUnavailable()) {
		Pair(IgniteTheme.colors.disabled, IgniteTheme.colors.disabled)
	} else {
		Pair(IgniteTheme.colors.primary, IgniteTheme.colors.secondary)
	}

	Column(
			verticalArrangement = Arrangement.spacedBy(4.dp),
			horizontalAlignment = Alignment.End
	) {
		Price(
				session = session,
				item = item,
				textColor = textColor,
				paleColor = paleColor,
				isSelected = isSelected,
				canItemBeDeselected = canItemBeDeselected,
				uiState = uiState
		)

		(uiState.spotsLeft().value as? SpotsLeftState.Limited)?.run {
			Text(
					modifier = Modifier.testTag(AccessLevelBuilder.SpotsLeft.tag),
					text = stringResource(id = R.string.sessions_spots_left, spots()),
					color = textColor,
					style = IgniteTheme.typography.caption
			)
		}
		(uiState.memberSale().value as? MemberSaleState.Upcoming)?.run {
			Text(
					modifier = Modifier.testTag(AccessLevelBuilder.MemberSaleDays.tag),
					text = stringResource(id = R.string.sessions_member_sale_days, days()),
					color = textColor,
					style = IgniteTheme.typography.caption
			)
		}
		// The sold-out view is driven by the Unavailable selection state alone, independent of
		// isUnavailable().
		if (uiState.selection().value == SelectionState.Unavailable) {
			SoldOutView(modifier = Modifier.testTag(AccessLevelBuilder.SoldOut.tag))
		}
	}
}

@Composable
fun SingleSessionVerticalItem(
	item: Item<Session>,
	modifier: Modifier = Modifier,
	canItemBeSelected: Boolean,
	canItemBeDeselected: Boolean = true,
	state: ItemState,
	ruleChecker: State<RuleChecker?>? = null,

	onItemSelected: () -> Unit,
	onMoreInfoPressed: () -> Unit,
	onLessInfoPressed: () -> Unit,
) {
	// A null session value renders nothing, not even the separator.
	val session = item.value ?: return

	// Yields null when no checker State is passed or its current value is null. It yields
	// hasValidatedRules otherwise. The nullable result goes through orFalse() before colour
	// selection.
	val isRuleValidated = ruleChecker?.run {
		val currentRuleChecker = ruleChecker.value
		currentRuleChecker?.run { currentRuleChecker.hasValidatedRules }
	}
	val backgroundColor = getBackgroundColor(
			isRuleValidated = isRuleValidated.orFalse(),
			canItemBeSelected = canItemBeSelected, state.selection()
	)
	// This scope is tied to the composition and runs the pulse coroutine launched from the details
	// callback.
	val scope = rememberCoroutineScope()
	// One interaction source is shared by the clickable row and pulseIndicator, so a pulse emitted
	// from code shows the same ripple as a real tap.
	val interactionSource = remember { MutableInteractionSource() }
	val screenWidth = LocalConfiguration.current.screenWidthDp.dp
	// The ripple is bounded to the row, and its radius is set to the screen width in dp so it can
	// cover a full-width row.
	val indication = rememberRipple(bounded = true, radius = screenWidth)
	// Keyed on session.id, so the expanded flag resets to collapsed when a different session is
	// shown in this slot.
	val more = remember(session.id) {
		mutableStateOf(false)
	}
	// The whole item, separator included, is clickable only while the selection state is Selected.
	Column(
			modifier = modifier.clickable(
					interactionSource = interactionSource,
					indication = indication,
					enabled = state.selection().value == SelectionState.Selected,
					onClick = onItemSelected
			)
	) {
		Column(
				modifier = Modifier
						.fillMaxWidth()
						.defaultMinSize(minHeight = 72.dp)
						.background(backgroundColor)
						.padding(horizontal = 16.dp, vertical = 12.dp),
				verticalArrangement = Arrangement.Center
		) {
			InfoView(
					item = item,
					session = session,
					canItemBeSelected = canItemBeSelected,
					canItemBeDeselected = canItemBeDeselected,
					uiState = state,
					more = more,
					onSelectItem = onItemSelected,
					onClickMore = onMoreInfoPressed,
					onClickLess = onLessInfoPressed
			)
			SessionDetails(
					item,
					session,
					AccessLevelBuilder.Details.tag,
					Modifier
							.padding(start = 32.dp)
							.padding(top = 8.dp),
					more
			) {
				// A selection made from the details area counts only in the Selected state. It
				// first pulses the row ripple, then calls onItemSelected, the same callback as a
				// direct tap.
				if (state.selection().value == SelectionState.Selected) {
					scope.pulseIndicator(interactionSource)
					onItemSelected()
				}
			}
		}
		Separator()
	}
}

// Plays a short press ripple on the item without a real touch.
private fun CoroutineScope.pulseIndicator(interactionSource: MutableInteractionSource) {
	launch {
		val press = PressInteraction.Press(Offset(0f, 0f))
		interactionSource.emit(press)
		delay(500)
		interactionSource.emit(PressInteraction.Release(press))
	}
}

/**
 * Checked in order. If the item is selectable, its rules are validated and the state is Selected,
 * the result is the theme's selected colour. If it is selectable and Selected but not validated,
 * the result is the highlight. For example, canItemBeSelected=true, isRuleValidated=false,
 * Selected gives AppColors.highlight(). Every other case gives the plain background.
 */
@Composable
private fun getBackgroundColor(
	isRuleValidated: Boolean,
	canItemBeSelected: Boolean,
	uiState: State<SelectionState>,
): Color = if (canItemBeSelected && isRuleValidated && uiState.value == SelectionState.Selected) {
	IgniteTheme.colors.selected
} else if (canItemBeSelected && uiState.value == SelectionState.Selected) {
	AppColors.highlight()
} else AppColors.background

/**
 * Unavailable overrides only the disabled colour. Any other state paints both the selected and
 * unselected rings in the primary colour.
 */
@Composable
private fun getRadioButtonColor(uiState: State<SelectionState>) =
		if (uiState.value == SelectionState.Unavailable)
			RadioButtonDefaults.colors(
					disabledColor = AppColors.unavailable()
			) else
			RadioButtonDefaults.colors(
					selectedColor = AppColors.primary,
					unselectedColor = AppColors.primary
			)

/**
 * Only the Unavailable state greys out the label text; all other states use the normal text
 * colour.
 */
@Composable
private fun getTextLabelColor(uiState: State<SelectionState>): Color {
	return if (uiState.value == SelectionState.Unavailable) {
		AppColors.disabledText()
	} else AppColors.text
}

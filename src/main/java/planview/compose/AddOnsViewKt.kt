/*
 * Renders a list of add-on cards, each with a label, an optional HTML description, a price, a
 * quantity control and a rule error message. AddOnsView looks up each add-on's State objects by
 * itemId and hands them to AddOnItem, which lays out Label, Description, Count and Error from one
 * shared style. Count shows a sold-out view, a switch or a stepper, and both controls report a new
 * quantity through onValueChanged. AddOnsView wraps that callback so the caller gets the add-on
 * together with the value. The RuleChecker state drives the card border, the switch track color
 * and the error text, so all three follow the same validation result.
 */
package planview.compose

import addon.style.AddOnItemStyle
import addon.style.AddOnItemStyleData
import addon.style.AddOnItemStyleSwitchColors
import addon.style.AddOnItemStyleTicketCountColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.support.formatCurrency
import app.support.intOrZero
import app.ticket.ChangeKind
import app.ticket.TicketCountViewState
import booking2.AddOnUI as AddOnUi
import com.jalverex.fever.data.plan.domain.model.selector.RuleChecker
import com.jalverex.fever.data.plan.domain.model.selector.addon.QuantityMatchingRule
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import databinding.ItemAddOnDescriptionBinding
import htmltext.HtmlImageGetter
import planview.R
import ui.styles.ComponentStyle
import colors.AppColors
import ticketcount.TicketCountView
import ticketcount.TicketCountConfig
import typography.nonScaledSp

/**
 * Each map is keyed by AddOnUi.itemId, and every add-on in addOnList needs an entry in all four
 * maps to be drawn.
 */
@Composable
fun AddOnsView(
	addOnList: List<AddOnUi>,
	modifier: Modifier = Modifier,
	ticketNumberMap: Map<String, State<Int>>,
	priceMap: Map<String, State<Pair<Double, Double>>>,
	ruleCheckerMap: Map<String, State<RuleChecker>>,
	maxTicketsMap: Map<String, State<Int>>,
	onAddOnClick: (AddOnUi, Int) -> Unit = { _, _ -> }
) {
	Column(
		modifier = modifier.padding(16.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp)
	) {
		for (addOn in addOnList) {
			// Stops rendering as soon as any state for an add-on is missing
			val ticketNumberState = ticketNumberMap[addOn.itemId] ?: return@Column
			// return@Column leaves the whole Column content lambda, so every add-on after the
			// first incomplete one is skipped too, not only that one.
			val priceState = priceMap[addOn.itemId] ?: return@Column
			val ruleCheckerState = ruleCheckerMap[addOn.itemId] ?: return@Column
			val maxTicketsState = maxTicketsMap[addOn.itemId] ?: return@Column
			// The lambda captures this iteration's addOn, so a change on any card reports that
			// card's own add-on to onAddOnClick.
			AddOnItem(
				addOn,
				Modifier.fillMaxWidth(),
				ticketNumberState,
				priceState,
				ruleCheckerState,
				maxTicketsState,
				{ value -> onAddOnClick(addOn, value) }
			)
		}
	}
}

/**
 * Puts the price and the control in one row pushed to the end. A disabled add-on gets SoldOutView
 * in place of any control, so its quantity cannot be changed from here.
 */
@Composable
private fun Count(
	style: AddOnItemStyleData,
	addOn: AddOnUi,
	ruleCheckerState: State<RuleChecker>,
	priceState: State<Pair<Double, Double>>,
	ticketNumberState: State<Int>,
	maxTicketsState: State<Int>,
	onValueChanged: (Int) -> Unit
) {
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
		verticalAlignment = Alignment.CenterVertically
	) {
		CountPrice(style, priceState, addOn)
		if (addOn.isDisabled()) {
			SoldOutView(Modifier.testTag(AddOnTestTag.SoldOut.tag))
		} else {
			// Any view type other than TOGGLE, including ones added later, falls through to the
			// stepper.
			if (addOn.viewConfiguration.type == ViewConfiguration.Type.TOGGLE) {
				CountToggle(style.getColors().getSwitchColors(), ruleCheckerState, ticketNumberState, onValueChanged)
			} else {
				CountStepper(style.getColors().getTicketCountColors(), addOn, ticketNumberState, maxTicketsState, onValueChanged)
			}
		}
	}
}

/**
 * The price pair holds the main price in first and the breakdown amount in second, and both are
 * formatted with the add-on's locale and currency.
 */
@Composable
private fun CountPrice(style: AddOnItemStyleData, priceState: State<Pair<Double, Double>>, addOn: AddOnUi) {
	val price = formatCurrency(priceState.value.first, addOn.localeLanguage, addOn.currency)
	Column(horizontalAlignment = Alignment.End) {
		// Comparing with true sends a null quantityMatchingRule to the plain price label.
		val label = if (addOn.quantityMatchingRule?.shouldDisplayPriceLabelPerTicket == true) {
			stringResource(R.string.add_on_price_per_ticket, price)
		} else {
			stringResource(R.string.add_on_price, price)
		}
		PriceText(
			Modifier.testTag(AddOnTestTag.Price.tag),
			label,
			price,
			style.getTextStyles().getPriceTextStyle(),
			style.getColors().getPriceColor(),
			style.getTextStyles().getPriceValueFontWeight()
		)
		val breakdownPrice = priceState.value.second
		// Both conditions must hold, so a surchargeRate of 0.0 hides the breakdown line even when
		// a breakdown is required.
		if (addOn.hasRequiredPriceBreakdown() && addOn.surchargeRate > 0.0f) {
			Text(
				text = stringResource(
					R.string.add_on_price_breakdown,
					formatCurrency(breakdownPrice, addOn.localeLanguage, addOn.currency)
				),
				modifier = Modifier.testTag(AddOnTestTag.PriceBreakdown.tag),
				color = style.getColors().getSurchargeColor(),
				style = style.getTextStyles().getSurchargeTextStyle()
			)
		}
	}
}

@Composable
private fun CountStepper(
	colors: AddOnItemStyleTicketCountColors,
	addOn: AddOnUi,
	ticketNumberState: State<Int>,
	maxTicketsState: State<Int>,
	onValueChanged: (Int) -> Unit
) {
	// A null rule, or any strategy other than BOUNDS, gives STEP mode.
	val changeMode = when (addOn.quantityMatchingRule?.selectionStrategy) {
		QuantityMatchingRule.Strategy.BOUNDS -> TicketCountViewState.ChangeMode.BOUND
		else -> TicketCountViewState.ChangeMode.STEP
	}
	// Min and step come from the view configuration's allowedRange, but the upper bound comes from
	// maxTicketsState, so the caller can change the maximum while the stepper is shown.
	val state = TicketCountViewState(
		ticketNumberState.value,
		addOn.viewConfiguration.allowedRange?.min.intOrZero(),
		maxTicketsState.value,
		addOn.viewConfiguration.allowedRange?.step.intOrZero(),
		true,
		changeMode
	)
	val config = TicketCountConfig(
		colors.getDefaultBgColor(),
		textColor = colors.getDefaultTextColor(),
		buttonSize = 32.dp,
		fontSize = nonScaledSp(16.sp)
	)
	TicketCountView(
		modifier = Modifier.testTag(AddOnTestTag.Stepper.tag),
		state = state,
		config = config,
		onValueChanged = remember(onValueChanged) {
			{ value: Int, _: ChangeKind -> onValueChanged(value) }
		}
	)
}

/**
 * Maps the switch onto a quantity of 0 or 1.
 */
@Composable
private fun CountToggle(
	colors: AddOnItemStyleSwitchColors,
	ruleCheckerState: State<RuleChecker>,
	ticketNumberState: State<Int>,
	onValueChanged: (Int) -> Unit
) {
	// This color is used only for the checked track and border, so a failed validation shows only
	// while the switch is on.
	val trackColor = if (ruleCheckerState.value.hasValidatedRules) colors.getCheckedSuccessBgColor() else colors.getCheckedErrorBgColor()
	// Any non-zero count counts as on. For example, a count of 2 shows as checked, and switching
	// it off sends 0.
	val checked = ticketNumberState.value != 0
	Switch(
		checked = checked,
		modifier = Modifier.testTag(AddOnTestTag.Toggle.tag),
		colors = SwitchDefaults.colors(
			checkedThumbColor = colors.getThumbBgColor(),
			checkedTrackColor = trackColor,
			checkedBorderColor = trackColor,
			uncheckedThumbColor = colors.getThumbBgColor(),
			uncheckedTrackColor = colors.getUncheckedTrackColor(),
			uncheckedBorderColor = colors.getUncheckedBorderColor()
		),
		onCheckedChange = remember(onValueChanged) {
			{ isChecked: Boolean -> onValueChanged(if (isChecked) 1 else 0) }
		},
		thumbContent = {
			// Only the unchecked thumb gets an outline
			if (!checked) {
				Box(
					Modifier
						.fillMaxWidth()
						.fillMaxHeight()
						.border(1.dp, colors.getUncheckedThumbBorderColor(), CircleShape)
				)
			}
		}
	)
}

/**
 * An empty description draws nothing, so no view is inflated for it.
 */
@Composable
private fun Description(style: AddOnItemStyleData, addOn: AddOnUi) {
	if (addOn.description.isNotEmpty()) {
		// The update block runs again on recomposition, so the color, the text appearance and the
		// HTML are applied again each time.
		AndroidViewBinding(
			ItemAddOnDescriptionBinding::inflate,
			modifier = Modifier.testTag(AddOnTestTag.Description.tag)
		) {
			descriptionText.apply {
				// getDescColor gives a resource id that the view's context turns into a color
				// value.
				setTextColor(root.context.getColor(style.getColors().getDescColor()))
				setTextAppearance(style.getTextStyles().getDescTextStyle())
				setHtml(addOn.description, HtmlImageGetter(this, null, true), ClearTextOnErrorAction(this))
			}
		}
	}
}

/**
 * Shows the rule error only when the rules fail, the message is non-empty and the add-on has a
 * non-zero count, so an unselected add-on never shows its error.
 */
@Composable
private fun Error(style: AddOnItemStyleData, ruleCheckerState: State<RuleChecker>, ticketNumberState: State<Int>) {
	val errorMessage = ruleCheckerState.value.errorMessage
	AnimatedVisibility(
		visible = !ruleCheckerState.value.hasValidatedRules &&
			!errorMessage.isNullOrEmpty() &&
			ticketNumberState.value != 0
	) {
		Text(
			text = errorMessage ?: "",
			modifier = Modifier.testTag(AddOnTestTag.Error.tag),
			color = style.getColors().getErrorColor(),
			style = style.getTextStyles().getErrorTextStyle()
		)
	}
}

@Composable
private fun Label(style: AddOnItemStyleData, addOn: AddOnUi) {
	Row(
		modifier = Modifier.testTag(AddOnTestTag.Label.tag),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Only the premium refund policy and donation categories get their own icons; every other
		// category uses the generic add-on icon.
		val iconRes = when (addOn.category) {
			AddOnUi.Category.PREMIUM_REFUND_POLICY -> R.drawable.ic_premium_refund_policy
			AddOnUi.Category.DONATION -> R.drawable.ic_donation
			else -> R.drawable.ic_add_on
		}
		Icon(
			painter = painterResource(iconRes),
			contentDescription = null,
			tint = style.getColors().getIconColor()
		)
		Text(
			text = addOn.label,
			modifier = Modifier
				.padding(start = 4.dp)
				.testTag(AddOnTestTag.LabelText.tag),
			color = style.getColors().getTitleColor(),
			style = style.getTextStyles().getTitleTextStyle()
		)
	}
}

@Composable
fun AddOnItem(
	addOn: AddOnUi,
	modifier: Modifier = Modifier,
	ticketNumberState: State<Int>,
	priceState: State<Pair<Double, Double>>,
	ruleCheckerState: State<RuleChecker>,
	maxTicketsState: State<Int>,
	onValueChanged: (Int) -> Unit = {}
) {
	// Every card uses the DEFAULT component style, whatever the add-on.
	val style = AddOnItemStyle.getStyle(ComponentStyle.Type.DEFAULT)
	// Background, then border, then padding: the border is drawn on the rounded card edge and the
	// 12dp padding stays inside it.
	Column(
		modifier = modifier
			.background(style.getColors().getBgColor(), RoundedCornerShape(8.dp))
			.borderIfUnchecked(ruleCheckerState)
			.padding(12.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp)
	) {
		// Children are stacked in this order, so the error message always sits below the quantity
		// control.
		Label(style, addOn)
		Description(style, addOn)
		Count(style, addOn, ruleCheckerState, priceState, ticketNumberState, maxTicketsState, onValueChanged)
		Error(style, ruleCheckerState, ticketNumberState)
	}
}

// Outlines the item while its rules are not satisfied
private fun Modifier.borderIfUnchecked(ruleCheckerState: State<RuleChecker>): Modifier {
	// Unlike Error, the border does not check the ticket count, so a card with failing rules is
	// outlined even at zero.
	return if (!ruleCheckerState.value.hasValidatedRules) {
		border(2.dp, AppColors.error, RoundedCornerShape(8.dp))
	} else {
		// Returning the receiver unchanged keeps the rest of the modifier chain as written.
		this
	}
}

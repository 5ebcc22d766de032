/*
 * Shows a modal bottom sheet for choosing a payment method, driven by the state that
 * SelectPaymentMethodViewModel exposes. The sheet has a header with a cancel action and a
 * horizontal row of fixed-size tiles for saved methods, adding a card, or retrying. A spinner
 * replaces that row while loading, and an optional footer offers adding a method. Cancelling,
 * picking a method or choosing an add action all end in the same dismiss lambda, which hides the
 * sheet first and then calls the caller's onDismiss. Tile background, border and text colours are
 * each worked out from the same two flags, selected and pressed, so a tile's look changes as one.
 */
package app.payment.select

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import colors.IgniteColors
import com.jalverex.fever.R
import image.RemoteImage
import image.ImageOptions
import kotlinx.coroutines.launch
import app.ui.cardicon.IgniteCircularProgressIndicator
import app.payment.tokenization.PaymentMethod
import paymentinfo.PaymentMethodInfo
import paymentinfo.getPaymentMethodInfo
import app.checkout.ui.PaymentMethodUiState as PaymentMethodItem
import bottomsheet.AppBottomSheet
import ui.theme.IgniteTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodSelectorView(
    viewModel: SelectPaymentMethodViewModel,
    onDismiss: () -> Unit,
    onAddNewPaymentMethodClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    // Collects with lifecycle awareness, so the flow is not collected while the lifecycle is below
    // STARTED, and each new state recomposes the whole sheet.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Skipping the partially expanded state means the sheet has only two states, fully shown or
    // hidden, so hide() has one animation to run.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Hides the sheet before notifying the dismissal
    val dismiss = {
        coroutineScope.launch {
            // hide() suspends until the hide animation ends, so onDismiss fires only after the
            // sheet is off screen; if the launching scope is cancelled first, onDismiss is not
            // reached.
            sheetState.hide()
            onDismiss()
        }
    }

    // The sheet's own dismiss gesture goes through the same dismiss lambda as the in-content
    // actions, so every way of closing runs hide followed by onDismiss.
    AppBottomSheet(
        dismissible = true,
        shape = RectangleShape,
        sheetState = sheetState,
        onDismiss = { dismiss() },
        topBar = {},
        content = {
            ContentView(
                state = uiState,
                onDismiss = { dismiss() },
                onRetry = { viewModel.fetchPaymentMethodsFor() },
                onAddNewPaymentMethodClick = onAddNewPaymentMethodClick,
                onPaymentMethodSelected = { paymentMethod ->
                    viewModel.onPaymentMethodSelected(paymentMethod)
                    onPaymentMethodSelected(paymentMethod)
                }
            )
        }
    )
}

/**
 * Stacks the header, the method row and the optional footer, and adds a dismiss after every action
 * that leaves the sheet.
 */
@Composable
private fun ContentView(
    state: PaymentMethodSelectorViewState,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onAddNewPaymentMethodClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit
) {
    Column(
        Modifier
            .background(colorResource(R.color.silver))
    ) {
        PaymentMethodHeaderView(onCancelClick = { onDismiss() })
        // Both tile actions run their callback before dismissing, so the caller sees the choice
        // while the sheet is still hiding.
        PaymentMethodsContainerView(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            state = state,
            onRetry = onRetry,
            onAddNewCardClick = {
                onAddNewPaymentMethodClick()
                onDismiss()
            },
            onPaymentMethodSelected = { paymentMethod ->
                onPaymentMethodSelected(paymentMethod)
                onDismiss()
            }
        )
        // The footer and the in-row add-card tile both lead to the same
        // onAddNewPaymentMethodClick, so the footer is only a second entry point shown when the
        // state allows it.
        if (state.isAddPaymentMethodEnabled) {
            AddNewPaymentMethodView(
                onClick = {
                    onAddNewPaymentMethodClick()
                    onDismiss()
                }
            )
        }
    }
}

@Composable
private fun PaymentMethodHeaderView(
    onCancelClick: () -> Unit,
) {
    // SpaceBetween pushes the title to the start and the cancel text to the end of the full-width
    // row.
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.size_4),
                vertical = dimensionResource(R.dimen.size_5),
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The fixed size_11 height gives the title a stable line height, so the row does not grow
        // or shrink with the cancel text's padding.
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.size_11))
                .align(Alignment.CenterVertically)
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = stringResource(R.string.select_payment_method__screen__title),
                style = IgniteTheme.typography.title
            )
        }
        // The interaction source is remembered so the pressed state survives recomposition and can
        // drive the cancel text's colour.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        Text(
            modifier =
                Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(bounded = false),
                        onClick = onCancelClick
                    )
                    .align(Alignment.CenterVertically)
                    .padding(dimensionResource(R.dimen.size_2)),
            text = stringResource(R.string.common__cancel),
            color = getTextColorSelector(isPressed),
            style = IgniteTheme.typography.body
        )
    }
}

/**
 * Puts a divider and a grey band around the content, which is either the spinner or the tile row
 * depending on state.isLoading.
 */
@Composable
private fun PaymentMethodsContainerView(
    modifier: Modifier = Modifier,
    state: PaymentMethodSelectorViewState,
    onRetry: () -> Unit,
    onAddNewCardClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    Divider(
        color = colorResource(R.color.low_grey)
    )
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.light_grey))
                .padding(vertical = dimensionResource(R.dimen.size_6)),
    ) {
        // Only the loading flag picks the branch, so an error has no separate screen here; it
        // reaches the user as a Retry item inside the list.
        when (state.isLoading) {
            true -> LoadingView(
                modifier = Modifier.align(Alignment.Center)
            )
            false -> PaymentMethodsView(
                state = state,
                onAddNewCardClick = onAddNewCardClick,
                onPaymentMethodSelected = onPaymentMethodSelected,
                onRetry = onRetry
            )
        }
    }
}

@Composable
private fun LoadingView(
    modifier: Modifier
) {
    // The fixed size_20 height keeps the grey band from collapsing while there is nothing else in
    // it.
    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.size_20)),
        contentAlignment = Alignment.Center
    ) {
        IgniteCircularProgressIndicator(
            Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Draws state.selectPaymentMethodUi as a horizontal list and scrolls the selected saved method
 * into view.
 */
@Composable
private fun PaymentMethodsView(
    state: PaymentMethodSelectorViewState,
    onAddNewCardClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onRetry: () -> Unit,
) {
    // The list state is remembered so that the scroll position and the animated scroll below act
    // on the same LazyRow across recompositions.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    LazyRow(
        state = listState,
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.size_3),
            end = dimensionResource(R.dimen.size_3)
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_3))
    ) {
        // Each of the three item kinds maps to its own tile view; AddNewCard passes its
        // isInternational flag on as the tile's isEnabled.
        items(state.selectPaymentMethodUi) { item ->
            when (item) {
                is PaymentMethodItem.PaymentMethodUi -> PaymentMethodItemView(item, onPaymentMethodSelected)
                is PaymentMethodItem.AddNewCard -> AddNewCardItemView(item.isInternational, onAddNewCardClick)
                is PaymentMethodItem.Retry -> RetryItemView(onRetry)
            }
        }
    }

    // Brings the selected payment method into view
    SideEffect {
        // SideEffect runs after every successful composition, so this scroll is relaunched each
        // time the sheet recomposes, not only on first show.
        coroutineScope.launch {
            // The index is taken from the same list fed to items(), so it lines up with the
            // LazyRow positions; for example [AddNewCard, method unselected, method selected]
            // gives 2.
            val selectedIndex = state.selectPaymentMethodUi.indexOfFirst {
                it is PaymentMethodItem.PaymentMethodUi && it.isSelected
            }
            // indexOfFirst returns -1 when no saved method is selected or the list is empty, and
            // in that case no scroll is attempted.
            if (selectedIndex >= 0) {
                listState.animateScrollToItem(selectedIndex)
            }
        }
    }
}

@Composable
private fun PaymentMethodItemView(
    item: PaymentMethodItem.PaymentMethodUi,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
) {
    // Title, description and icon all come from getPaymentMethodInfo for this item's payment
    // method, read with the current context.
    val paymentMethodInfo = getPaymentMethodInfo(item.paymentMethod, LocalContext.current)
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // An empty description switches the tile to a centred title-only layout; otherwise title and
    // description are spaced evenly.
    val hasDescription = paymentMethodInfo.description.isNotEmpty()

    Column(
        modifier =
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(),
                    onClick = { onPaymentMethodSelected(item.paymentMethod) }
                )
                .paymentMethodBackground(
                    isSelected = item.isSelected,
                    isPressed = isPressed
                )
                .requiredSize(
                    width = dimensionResource(R.dimen.size_43),
                    height = dimensionResource(R.dimen.size_23)
                )
                .padding(horizontal = dimensionResource(R.dimen.size_4)),
        verticalArrangement = if (hasDescription) Arrangement.SpaceEvenly else Arrangement.Center
    ) {
        PaymentMethodTitleView(
            modifier = if (hasDescription) {
                // With a description present, the title is capped at size_9 height so it leaves
                // room for the two-line description below.
                Modifier.heightIn(max = dimensionResource(R.dimen.size_9))
            } else {
                Modifier
            },
            paymentMethodInfo = paymentMethodInfo,
            item = item,
            isPressed = isPressed
        )
        if (hasDescription) {
            Text(
                text = paymentMethodInfo.description,
                color = getDescriptionColorSelector(
                    isSelected = item.isSelected,
                    isPressed = isPressed
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = IgniteTheme.typography.body
            )
        }
    }
}

/**
 * Lays out the method icon, a gap and the title in one full-width row, with the title colour
 * following the tile's pressed and selected state.
 */
@Composable
private fun PaymentMethodTitleView(
    modifier: Modifier,
    paymentMethodInfo: PaymentMethodInfo,
    item: PaymentMethodItem.PaymentMethodUi,
    isPressed: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        RemoteImage(
            Modifier
                .align(Alignment.CenterVertically)
                .width(35.dp)
                .fillMaxHeight(),
            paymentMethodInfo.icon,
            ImageOptions(
                error = paymentMethodInfo.placeholderRes,
                placeholder = paymentMethodInfo.placeholderRes,
            ),
            0.dp,
            35.dp,
            "Payment method icon",
            ContentScale.Fit
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.size_3)))
        Text(
            text = paymentMethodInfo.title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .fillMaxWidth(),
            color = getTitleColorSelector(isPressed, item.isSelected),
            style = IgniteTheme.typography.body
        )
    }
}

/**
 * Shows the add-card tile, with the same frame as an unselected method tile and a pressed state of
 * its own.
 */
@Composable
private fun AddNewCardItemView(
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = onClick
            )
            .paymentMethodBackground(
                isSelected = false,
                isPressed = isPressed
            )
            .requiredSize(
                width = dimensionResource(R.dimen.size_43),
                height = dimensionResource(R.dimen.size_23)
            )
            .padding(dimensionResource(R.dimen.size_4)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_fever_credit_card),
            contentDescription = null,
            modifier = Modifier
                .width(35.dp)
                .fillMaxHeight()
        )
        // isEnabled true selects the international card title; for example an AddNewCard item with
        // isInternational true shows purchase__new_international_credit_card.
        val titleRes = if (isEnabled) {
            R.string.purchase__new_international_credit_card
        } else {
            R.string.purchase__new_credit_card
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.size_3)))
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = getTitleColorSelector(isPressed, false),
            style = IgniteTheme.typography.body
        )
    }
}

/**
 * Returns the dark colour only when the tile is neither selected nor pressed; any other case gets
 * the light colour, to contrast with the filled background.
 */
@Composable
private fun getDescriptionColorSelector(
    isPressed: Boolean,
    isSelected: Boolean
): Color {
    return if (!isSelected && !isPressed) {
        IgniteColors.dark
    } else {
        IgniteColors.light
    }
}

/**
 * Same rule as the description colour: for example isSelected false and isPressed true gives
 * white, matching the filled tile background.
 */
@Composable
private fun getTitleColorSelector(
    isPressed: Boolean,
    isSelected: Boolean
): Color {
    return if (!isSelected && !isPressed) {
        colorResource(R.color.dark_grey)
    } else {
        Color.White
    }
}

/**
 * Pressed text uses the theme text colour at 80 percent alpha; otherwise the plain theme colour is
 * used.
 */
@Composable
private fun getTextColorSelector(
    isPressed: Boolean,
): Color {
    return if (isPressed) {
        IgniteTheme.colors.text.copy(alpha = 0.8f)
    } else {
        IgniteTheme.colors.text
    }
}

/**
 * composed is used so the modifier can read colour and dimension resources, which need a
 * composition, each time it is applied.
 */
private fun Modifier.paymentMethodBackground(
    isSelected: Boolean,
    isPressed: Boolean
): Modifier = composed {
    // A tile is filled with action_background_primary when it is selected or pressed; only the
    // unselected and unpressed case stays transparent.
    val backgroundColor = if (!isSelected && !isPressed) {
        Color.Transparent
    } else {
        colorResource(R.color.action_background_primary)
    }

    val cornerRadius = dimensionResource(R.dimen.size_1)
    // The size_0_25 dark grey outline goes with the transparent state only; filled tiles get a
    // zero-width stroke with an unspecified colour instead.
    val borderStroke = if (!isSelected && !isPressed) {
        BorderStroke(dimensionResource(R.dimen.size_0_25), colorResource(R.color.dark_grey))
    } else {
        BorderStroke(0.dp, Color.Unspecified)
    }

    // Background and border use the same size_1 corner radius, so the outline follows the filled
    // shape's corners.
    background(backgroundColor, RoundedCornerShape(cornerRadius))
        .border(
            border = borderStroke,
            shape = RoundedCornerShape(dimensionResource(R.dimen.size_1))
        )
}

/**
 * Shows the retry tile, the form a load failure takes inside the list; tapping it goes up through
 * onRetry to viewModel.fetchPaymentMethodsFor().
 */
@Composable
private fun RetryItemView(
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = onClick
            )
            .paymentMethodBackground(
                isSelected = false,
                isPressed = isPressed
            )
            .requiredSize(
                width = dimensionResource(R.dimen.size_43),
                height = dimensionResource(R.dimen.size_23)
            )
            .padding(dimensionResource(R.dimen.size_4))
    ) {
        Text(
            text = stringResource(id = R.string.error_case__generic__button),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            color = getTitleColorSelector(isPressed, false),
            style = IgniteTheme.typography.body
        )
    }
}

/**
 * Shows the footer row for adding a payment method, with a divider above it.
 */
@Composable
private fun AddNewPaymentMethodView(
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The clickable sits on the outer column, so the divider as well as the row answers taps, and
    // the pressed state dims the label.
    Column(
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = onClick
            )
    ) {
        Divider(
            color = colorResource(R.color.low_grey)
        )
        Row(
            modifier = Modifier
                .background(colorResource(R.color.light_grey))
                .padding(
                    vertical = dimensionResource(R.dimen.size_5),
                    horizontal = dimensionResource(R.dimen.size_3),
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = null,
                modifier = Modifier.padding(dimensionResource(R.dimen.size_2)),
                tint = IgniteTheme.colors.icon
            )
            Text(
                text = stringResource(id = R.string.select_payment_method__screen__add),
                modifier = Modifier.fillMaxWidth(),
                color = getTextColorSelector(isPressed),
                textAlign = TextAlign.Center,
                style = IgniteTheme.typography.body
            )
        }
    }
}

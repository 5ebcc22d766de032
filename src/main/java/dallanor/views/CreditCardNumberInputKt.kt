/*
 * Renders a card number field on top of FeverInput, with a trailing area that shows brand logos,
 * one brand icon or a brand selector. The field never stores text itself: every edit goes to the
 * state through onNumberInput, tagged as INPUT_METHOD, and the state supplies the text, the error
 * flag, the mask length and the brand display. A local focus flag drives two things. Losing focus
 * asks the state to show any number error, and a number that becomes complete while focused sends
 * focus down. A separate effect reports each new number text to the caller.
 */
package dallanor.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.payment.BrandLogo
import validation.ValidationMessages
import app.ui.compose.ErrorText
import app.ui.compose.FeverInput
import card.form.ChangeSource
import card.form.CreditCardNumberInputState

@Composable
fun CreditCardNumberInput(
    modifier: Modifier = Modifier,
    state: CreditCardNumberInputState,
    onCardNumberChanged: (String, ChangeSource) -> Unit,
) {
    // In RTL layouts the number keeps a left-to-right direction and is aligned to the end
    val focusManager = LocalFocusManager.current
    // The auto-advance checks this flag, so a number that becomes complete while another field has
    // focus does not pull focus back here.
    var isFocused by remember { mutableStateOf(false) }
    val textStyle =
        when (LocalLayoutDirection.current) {
            // merge keeps the rest of bodyLarge and overrides only the alignment and the
            // direction.
            LayoutDirection.Rtl -> MaterialTheme.typography.bodyLarge.merge(
                TextStyle(textAlign = TextAlign.End, textDirection = TextDirection.Ltr)
            )
            else -> MaterialTheme.typography.bodyLarge
        }

    // Every IME action moves focus down, not only Next. The mask length comes from the state's
    // numberLength, so the display can follow the detected brand.
    FeverInput(
        value = state.numberText,
        onValueChange = {
            state.onNumberInput(value = it, changeSource = ChangeSource.INPUT_METHOD)
        },
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Down) }),
        singleLine = true,
        isError = state.isNumberError,
        visualTransformation = CardNumberVisualTransformation(
            panLength = state.numberLength,
        ),
        onGainFocus = { isFocused = true },
        onLoseFocus = {
            isFocused = false
            state.showNumberErrorIfNeeded()
        },
        label = {
            Text(text = stringResource(ValidationMessages.CardNumberLabel))
        },
        trailingIcon = {
            TrailingIconView(
                state.brandState,
                onBrandSelected = { state.selectBrand(it) },
            )
        },
        bottomText = {
            ErrorText(
                stringResource(ValidationMessages.InvalidCardNumberErrorMessage),
                isVisible = state.isNumberError,
            )
        },
    )

    // Move the focus on once the number is complete; keyed on the number text
    // so that it only runs when that text changes
    if (isFocused && state.isComplete) {
        // The effect stays in composition only while both conditions hold. If focus leaves or the
        // number becomes incomplete, it is removed, and reaching the same complete text again
        // launches it anew.
        LaunchedEffect(state.numberText) {
            // Moving focus away fires onLoseFocus, which clears isFocused and runs
            // showNumberErrorIfNeeded.
            focusManager.moveFocus(FocusDirection.Down)
        }
    }

    // Report number changes whose source is known
    LaunchedEffect(
        state.numberText,
        {
            // changeSource is read when the effect runs, after the text change. This also runs on
            // first composition, so an initial text is reported if its source is known.
            if (state.changeSource != ChangeSource.UNKNOWN) {
                onCardNumberChanged(state.numberText, state.changeSource)
            }
        },
    )
}

/**
 * Shows the available logos, the detected brand icon or a brand selector, depending on [selectedBrandState].
 */
@Composable
private fun TrailingIconView(
    selectedBrandState: CreditCardNumberInputState.CardBrandDisplayState,
    onBrandSelected: (Int) -> Unit,
) {
    (selectedBrandState as? CreditCardNumberInputState.CardBrandDisplayState.AvailableCardLogos)?.let {
        // Each let returns Unit, which is never null, so the first matching subtype stops the
        // chain. A state of none of these types renders nothing.
        PaymentMethodLogosView(logos = it.logos)
    } ?: (selectedBrandState as? CreditCardNumberInputState.CardBrandDisplayState.CardBrandIcon)?.let {
        // This horizontal padding matches the 12dp content padding of the logos row.
        CardBrandIconView(
            uiState = it.cardBrand,
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    } ?: (selectedBrandState as? CreditCardNumberInputState.CardBrandDisplayState.CardBrandSelector)?.let {
        // The selector's Int is forwarded to state.selectBrand through onBrandSelected.
        CardBrandSelectorView(
            cardBrandOptions = it.options,
            selectedCardBrandUIState = it.selectedCardBrand,
            onItemClick = onBrandSelected,
        )
    }
}

@Composable
private fun PaymentMethodLogosView(
    logos: List<BrandLogo>,
) {
    // The test tag lets UI tests find this row.
    LazyRow(
        modifier = Modifier.testTag("PaymentMethodLogosView"),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The logo name doubles as the image's content description. For example, 4 logos take 4×22
        // + 3×2 gaps + 24 padding = 118dp of width.
        items(
            items = logos,
            itemContent = { logo ->
                Image(
                    painter = painterResource(logo.logoRes),
                    contentDescription = logo.name,
                    modifier = Modifier.size(width = 22.dp, height = 16.dp),
                )
            },
        )
    }
}

/*
 * Builds the phone-number editing screen as a stateless Compose layout: values come in through
 * state objects and user actions go out through callbacks, so the caller owns every state change.
 * EditPhoneNumberUI stacks a top bar, an animated error banner, a title, a row with a prefix
 * dropdown and a number input, a description and a confirm button. It adds a prefix-search dialog
 * only while that dialog's state is non-null. The prefix state is turned into the dropdown's state
 * by the extension functions at the end, which label a loaded prefix with an emoji and its dial
 * code.
 */
package app.phonenumber.editor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.phone.PhonePrefix
import talmevia.PhoneTalmeViaBottomDialog as TalmeViaDialog
import app.ui.compose.FeverInput
import app.ui.cta.CTAView
import app.ui.cta.CtaState
import app.support.emoji as countryFlagEmoji
import alert.ErrorAlertView
import dropdown.DropDownState
import dropdown.FeverDropDown
import shared_ui.compose.toolbar.FeverTopAppBarText
import shared_ui.compose.toolbar.NavigationIconConfig
import ui.theme.IgniteTheme

/**
 * The order of children in the Column sets the vertical order on screen, so the error banner
 * appears between the top bar and the title and pushes the rest of the content down while it is
 * shown.
 */
@Composable
internal fun EditPhoneNumberUI(
    prefixState: EditPhoneNumberState,
    suffixState: EditPhoneNumberSuffixState,
    ctaState: CtaState,
    errorState: EditPhoneNumberErrorState,
    talmeViaDialogState: EditPhoneNumberTalmeViaState?,
    onBackClick: () -> Unit,
    onPrefixErrorClick: () -> Unit,
    onPrefixClick: () -> Unit,
    onNumberChange: (String) -> Unit,
    onConfirmClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onTalmeViaDialogDismissRequest: () -> Unit,
    onTalmeViaDialogSearchTextChanged: (String) -> Unit,
    onTalmeViaDialogPrefixClick: (PhonePrefix) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(IgniteTheme.colors.background)
    ) {
        TopBarView(onBackClick)
        AnimatedVisibility(visible = errorState.visible) {
            ErrorAlertView(errorState, onErrorDismiss)
        }
        TitleText()
        PhoneFields(
            prefixState = prefixState,
            suffixState = suffixState,
            onPrefixErrorClick = onPrefixErrorClick,
            onPrefixClick = onPrefixClick,
            onNumberChange = onNumberChange
        )
        DescriptionText()
        Button(ctaState, onConfirmClick)
        // The nullable state also acts as the dialog's open flag, so the dismiss callback removes
        // the dialog only if the caller then sets talmeViaDialogState back to null.
        if (talmeViaDialogState != null) {
            TalmeViaDialog(
                state = talmeViaDialogState,
                onDismissRequest = onTalmeViaDialogDismissRequest,
                onSearchTextChanged = onTalmeViaDialogSearchTextChanged,
                onPrefixClick = onTalmeViaDialogPrefixClick,
            )
        }
    }
}

@Composable
private fun ErrorAlertView(
    errorState: EditPhoneNumberErrorState,
    onErrorDismiss: () -> Unit
) {
    // The margin goes on the sides and top only; the gap below the banner comes from the title's
    // own top padding.
    val marginPadding: Dp = 16.dp
    // Delegates to the imported alert composable; only composed while errorState.visible is
    // true, and AnimatedVisibility in the caller drives the show and hide animation. Its close
    // button dismisses the error.
    ErrorAlertView(
            modifier = Modifier.padding(horizontal = marginPadding).padding(top = marginPadding),
            closeable = true,
            onClose = onErrorDismiss,
            title = stringResource(StringResources.error_title),
            description = stringResource(errorState.descriptionResId)
        )
}

@Composable
private fun TopBarView(onBackClick: () -> Unit) {
    FeverTopAppBarText(
        title = stringResource(StringResources.phone_top_bar),
        navIconConfig = NavigationIconConfig(
            icon = painterResource(IconRes.back),
            onNavigationIconClicked = onBackClick
        ),
    )
}

@Composable
private fun TitleText() {
    Text(
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 12.dp),
        text = stringResource(StringResources.phone_title),
        color = IgniteTheme.colors.textPrimary,
        style = IgniteTheme.typography.title
    )
}

@Composable
private fun PhoneFields(
    prefixState: EditPhoneNumberState,
    suffixState: EditPhoneNumberSuffixState,
    onPrefixErrorClick: () -> Unit,
    onPrefixClick: () -> Unit,
    onNumberChange: (String) -> Unit,
) {
    // Read here so the keyboard's Done action can drop focus from the number field.
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any of the three prefix states becomes a dropdown state through feverDropDownState(), so
        // loading and error are shown by the dropdown itself rather than by separate views.
        FeverDropDown(
            state = prefixState.feverDropDownState(),
            onErrorClick = onPrefixErrorClick,
            onClick = onPrefixClick
        )

        // The field shows suffixState.number and reports each edit through onNumberChange without
        // storing it, so typed text appears only if the caller writes the new value back into
        // suffixState.
        FeverInput(
            value = suffixState.number,
            onValueChange = onNumberChange,
            enabled = suffixState.enabled,
            inputConfig = PhoneNumberInputConfig.Default,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
    }
}

@Composable
private fun DescriptionText() {
    Text(
        modifier = Modifier
            .padding(top = 24.dp)
            .padding(horizontal = 12.dp),
        text = stringResource(StringResources.phone_description),
        color = IgniteTheme.colors.textPrimary,
        style = IgniteTheme.typography.body,
    )
}

@Composable
private fun Button(
    ctaState: CtaState,
    onConfirmClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    CTAView(
        text = stringResource(StringResources.cta_confirm),
        state = ctaState,
        onClick = {
            focusManager.clearFocus()
            onConfirmClick()
        },
        modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
    )
}

@Composable
private fun TalmeViaDialog(
    state: EditPhoneNumberTalmeViaState,
    onDismissRequest: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onPrefixClick: (PhonePrefix) -> Unit,
) {
    // The wrapper only unpacks the state's search text and prefix list; the named arguments select
    // the imported dialog rather than this function.
    TalmeViaDialog(
        searchText = state.searchText,
        prefixes = state.prefixes,
        onDismissRequest = onDismissRequest,
        onSearchTextChanged = onSearchTextChanged,
        onPrefixClick = onPrefixClick,
    )
}

/**
 * Success forwards to the more specific overload below, chosen because the receiver is smart-cast
 * to Success; Error and Loading map to fixed dropdown states that carry no text.
 */
private fun EditPhoneNumberState.feverDropDownState(): DropDownState = when (this) {
    is EditPhoneNumberState.Success -> this.feverDropDownState()
    is EditPhoneNumberState.Error -> DropDownState.ErrorState
    is EditPhoneNumberState.Loading -> DropDownState.LoadingState
}

/**
 * The enabled flag is copied as is, so a disabled Success prefix still shows its label but is
 * rendered as not enabled.
 */
private fun EditPhoneNumberState.Success.feverDropDownState() = DropDownState.SuccessState(
    text = this.prefix.text(),
    isEnabled = this.enabled
)

/**
 * With dialCode 34 the label is the emoji derived from iso2, a space, then "+34"; the plus sign is
 * added here, so dialCode is used without one.
 */
private fun PhonePrefix.text(): String =
    "${iso2.countryFlagEmoji()} +$dialCode"

/*
 * Lays out a card entry form from one DallaNorState: a title, a number row with an optional scan
 * button, an expiry and CVC row, an optional postal code field and an optional error line. Each
 * child reads its own sub-state from that object. Only number, expiry and scan events go back to
 * the caller through the lambdas; the CVC and postal code inputs get state alone. Test tags on
 * each piece let UI tests find it.
 */
package dallanor.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import card.form.DallaNorState
import card.form.ChangeSource
import card.form.PostalCodeState
import ui.theme.IgniteTheme
import validation.ValidationMessages

@Composable
fun DallaNor(
    modifier: Modifier = Modifier,
    state: DallaNorState,
    onScanCard: () -> Unit,
    onCardNumberChanged: (number: String, source: ChangeSource) -> Unit,
    onExpDateChanged: (source: ChangeSource) -> Unit
) {
    // Children are stacked with 8dp gaps, and the title's own 16dp top and 4dp bottom padding adds
    // to that spacing.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        CreditCardTitle(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 4.dp)
                .testTag("CreditCardTitle"),
            isBonoJovenSupported = state.isBonoJovenSupported
        )
        CreditCardNumberView(
            state = state,
            onCardNumberChanged = onCardNumberChanged,
            onScanCard = onScanCard,
        )
        ExpDateAndCvcView(
            state = state,
            onExpDateChanged = onExpDateChanged
        )
        PostalCodeView(
            isPostalCodeVisible = state.isPostalCodeVisible,
            state = state.pcState
        )
        // A null resource id shows no error line; a non-null id is resolved to text and shown
        // under the fields.
        state.cvcIconResId.value?.let {
            CreditCardErrorMessage(stringResource(it))
        }
    }
}

@Composable
private fun CreditCardNumberView(
    state: DallaNorState,
    onCardNumberChanged: (number: String, source: ChangeSource) -> Unit,
    onScanCard: () -> Unit,
) {
    // weight(1f) lets the number field take all width left over by the scan button, or the whole
    // row when the scanner is off.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CreditCardNumberInput(
            state = state.numberState,
            onCardNumberChanged = onCardNumberChanged,
            modifier = Modifier
                .weight(1f)
                .testTag("CreditCardNumberInput")
        )
        if (state.isCardScannerEnabled) {
            ScanCardButton(
                modifier = Modifier
                    .focusProperties { canFocus = false }
                    .testTag("ScanCardButton"),
                onClick = onScanCard
            )
        }
    }
}

@Composable
fun CreditCardTitle(
    modifier: Modifier = Modifier,
    isBonoJovenSupported: Boolean
) {
    // Keyed on the flag, so the title resource id is chosen again only when isBonoJovenSupported
    // changes.
    val messageResId = remember(isBonoJovenSupported) {
        if (isBonoJovenSupported) {
            ValidationMessages.bonoJovenCardTitle
        } else {
            ValidationMessages.cardTitle
        }
    }
    val message = stringResource(messageResId)

    Text(
        message,
        modifier = modifier,
        color = IgniteTheme.colors.titleTextColor,
        style = IgniteTheme.typography.titleStyle
    )
}

@Composable
private fun ExpDateAndCvcView(
    state: DallaNorState,
    onExpDateChanged: (source: ChangeSource) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both inputs get weight(1f), so they split the row width evenly.
        CreditCardExpDateInput(
            state = state.expDateState,
            onExpDateChanged = onExpDateChanged,
            modifier = Modifier
                .testTag("CreditCardExpDateInput")
                .weight(1f)
        )
        CreditCardCVCInput(
            modifier = Modifier
                .testTag("CreditCardCVCInput")
                .weight(1f),
            cardNumberState = state.numberState,
            hasNextField = state.isPostalCodeVisible,
            cvcState = state.cvcState
        )
    }
}

@Composable
private fun PostalCodeView(
    isPostalCodeVisible: Boolean,
    state: PostalCodeState,
) {
    // When hidden, the postal code input is not composed at all, while its state stays with the
    // caller.
    if (isPostalCodeVisible) {
        CreditCardPostalCodeInput(
            modifier = Modifier.testTag("CreditCardPostalCodeInput"),
            state = state
        )
    }
}

@Composable
private fun ScanCardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.padding(all = 2.dp)
    ) {
    }
}

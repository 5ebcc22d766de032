/*
 * Shows a modal bottom sheet that asks the user for a UPI VPA, with a heading, the shared VPA text
 * field and a call-to-action button, all driven by one VpaInputDialog. Text edits flow into
 * state.vpaInputState, the button calls state.submit, and any dismissal animates the sheet closed
 * before calling state.onDismiss.
 */
package payu.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import app.vpa.VpaInputDialog

import bottomsheet.AppBottomSheet

import app.ui.cta.CTAView

import kotlinx.coroutines.launch

import resources.R.string as ValidationMessages
import resources.R.dimen as ValidationSpacing

import androidx.compose.material3.rememberModalBottomSheetState as rememberAppSheetState

import ui.theme.IgniteTheme
import ui.theme.IgniteTypography

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun UpiRequiredUserInfoSheet(state: VpaInputDialog) {
    // The true fills the skipPartiallyExpanded parameter, so the sheet opens fully expanded
    // instead of stopping at a half-height state.
    val sheetState = rememberAppSheetState(true)
    // hide() suspends until the closing animation ends, so it needs a composition-scoped
    // coroutine, and that scope is cancelled if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Hides the sheet first and only then reports the dismissal.
    val launchDismiss: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
            state.onDismiss()
        }
    }
    IgniteTheme {
        AppBottomSheet(
            title = stringResource(ValidationMessages.upi_user_info_sheet_title),
            sheetState = sheetState,
            onDismiss = { launchDismiss() },
        ) {
            ContentView(state)
        }
    }
}

@Composable
private fun ContentView(
    state: VpaInputDialog,
    modifier: Modifier = Modifier,
    typography: IgniteTypography = IgniteTheme.typography,
) {
    // One spacing dimension serves as both the outer padding and the gap between children, and the
    // button adds its own top padding on top of that gap.
    Column(
        modifier = modifier.padding(dimensionResource(ValidationSpacing.content_spacing)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ValidationSpacing.content_spacing)),
    ) {
        Text(
            text = stringResource(ValidationMessages.upi_user_info_sheet_header),
            style = typography.heading01,
        )
        VpaInputView(
            state = state.vpaInputState,
            modifier = Modifier.fillMaxWidth(),
        )
        CTAView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(ValidationSpacing.cta_top_spacing)),
            text = stringResource(ValidationMessages.upi_user_info_sheet_cta),
            onClick = state::submit,
        )
    }
}

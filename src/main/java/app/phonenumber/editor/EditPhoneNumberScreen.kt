package app.phonenumber.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

/**
 * Binds the view model's flows to the UI and routes every user event back to it.
 */
@Composable
fun EditPhoneNumberScreen(
    viewModel: PhonePrefixViewModel = koinViewModel()
) {

    // Each flow is collected only while the lifecycle is at least started, so updates pause in the
    // background.
    val prefixState by viewModel.prefixesFlow.collectAsStateWithLifecycle()
    val suffixState by viewModel.phoneNumberFlow.collectAsStateWithLifecycle()
    val ctaState by viewModel.submitStateFlow.collectAsStateWithLifecycle()
    val errorState by viewModel.errorStateFlow.collectAsStateWithLifecycle()
    val talmeViaState by viewModel.searchResultsFlow.collectAsStateWithLifecycle()

    // Reset is wired to the back handler and reload to the prefix-error handler, so both reuse
    // existing view-model actions.
    EditPhoneNumberUI(
        prefixState = prefixState,
        suffixState = suffixState,
        ctaState = ctaState,
        errorState = errorState,
        talmeViaState = talmeViaState,
        onResetAllClicked = viewModel::onBackClick,
        onReload = viewModel::onPrefixErrorClick,
        onOpenSearchClicked = viewModel::onPrefixClick,
        onPhoneNumberUpdate = viewModel::onNumberChange,
        onSubmitClicked = viewModel::onConfirmClick,
        onErrorDismiss = viewModel::onConfirmErrorDismiss,
        onTalmeViaDismiss = viewModel::onTalmeViaDialogDismissRequest,
        onSearchQueryUpdate = viewModel::onTalmeViaDialogSearchTextChanged,
        onPrefixSelected = viewModel::onTalmeViaDialogPrefixClick
    )

}

/*
 * Binds the phone number editor UI to PhonePrefixViewModel. It collects five view model flows as
 * Compose state and passes them to EditPhoneNumberUI, together with view model method references
 * as the event callbacks. The UI only reads this state and reports events, and the view model
 * handles them.
 */
package app.phonenumber.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun EditPhoneNumberScreen(
    viewModel: PhonePrefixViewModel = koinViewModel()
) {

    // Each flow is collected only while the lifecycle is at least STARTED. Every new emission
    // recomposes this function.
    val prefixState by viewModel.getPrefixesFlow().collectAsStateWithLifecycle()
    val suffixState by viewModel.getPhoneNumberFlow().collectAsStateWithLifecycle()
    val ctaState by viewModel.getSubmitStateFlow().collectAsStateWithLifecycle()
    val errorState by viewModel.getErrorStateFlow().collectAsStateWithLifecycle()
    val talmeViaState by viewModel.getSearchResultsFlow().collectAsStateWithLifecycle()

    // A back click calls onClearClicked. The search dialog is opened by a prefix click and closed
    // by its dismiss request.
    EditPhoneNumberUI(
        prefixState = prefixState,
        suffixState = suffixState,
        ctaState = ctaState,
        errorState = errorState,
        talmeViaDialogState = talmeViaState,
        onBackClick = viewModel::onClearClicked,
        onPrefixErrorClick = viewModel::reloadPrefixes,
        onPrefixClick = viewModel::openSearch,
        onNumberChange = viewModel::onPhoneNumberChanged,
        onConfirmClick = viewModel::onSubmitClicked,
        onErrorDismiss = viewModel::dismissError,
        onTalmeViaDialogDismissRequest = viewModel::closeSearch,
        onTalmeViaDialogSearchTextChanged = viewModel::onSearchQueryChanged,
        onTalmeViaDialogPrefixClick = viewModel::onPrefixSelected
    )

}

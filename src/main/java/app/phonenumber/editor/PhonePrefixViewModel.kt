/*
 * Drives a phone-number entry screen: it loads dial-code prefixes sorted by country display name,
 * lets the user search for and pick one, and submits the prefix plus the typed digits as an OTP
 * request. Separate state flows hold the prefix section, the number field, the submit button, the
 * error banner and the search overlay, and the getters expose them read-only. The private prefixes
 * list and selectedPrefix back search filtering, submission and analytics. Submission disables the
 * inputs and shows loading, then either navigates or shows a mapped error, and finally re-enables
 * everything.
 */
package app.phonenumber.editor

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.result.handle
import app.phone.PhonePrefix
import app.support.countryDisplayName
import app.ui.cta.CtaState
import com.jalverex.network.exceptions.RestException
import com.jalverex.network.exceptions.RestNetworkException
import presentation.EventExecutor
import presentation.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import phone.verification.PhonePrefixesService
import phonenumber.R
import phoneotp.PhoneNumberOtpRequest
import tracking.AnalyticsEvent

internal class PhonePrefixViewModel(
    private val phonePrefixRepository: PhonePrefixesService,
    private val registerPhoneNumberUseCase: PhoneNumberOtpRequest,
    private val trackingService: AnalyticsTracker,
    private val eventExecutor: EventExecutor,
    ) : ViewModel() {

    /**
     * Starts as Loading, and loadPrefixes replaces it with Success or Error; most later edits go
     * through updateStateWith, so they only take effect while it is Success.
     */
    private val prefixesState =
        MutableStateFlow<EditPhoneNumberState>(EditPhoneNumberState.Loading)

    private val phoneNumberState =
        MutableStateFlow(
            EditPhoneNumberSuffixState(
                number = "",
                enabled = true,
            ),
        )

    /**
     * Stays DISABLED until updateSubmitEnabled sees both a selected prefix and a non-empty number.
     */
    private val submitState = MutableStateFlow(CtaState.DISABLED)
    /**
     * dismissError only hides the banner and keeps the last descriptionResId, so the next shown
     * error always overwrites it.
     */
    private val errorState = MutableStateFlow(
        EditPhoneNumberErrorState(
            descriptionResId = R.string.phone_verification_error_description_default,
            visible = false,
        ),
    )
    /**
     * Null means the search overlay is closed; a non-null value holds the query and the filtered
     * prefixes.
     */
    private val searchResultsState =
        MutableStateFlow<EditPhoneNumberTalmeViaState?>(null)

    /**
     * Both fields stay null until the first successful load, and a failed reload leaves the
     * earlier values in place.
     */
    private var prefixes: List<PhonePrefix>? = null
    private var selectedPrefix: PhonePrefix? = null

    /**
     * The screen view is tracked before the first load starts.
     */
    init {
        trackScreenViewed()
        loadPrefixes()
    }

    fun getSubmitStateFlow() = submitState as StateFlow<CtaState>
    fun getErrorStateFlow() = errorState as StateFlow<EditPhoneNumberErrorState>
    fun getSearchResultsFlow() = searchResultsState as StateFlow<EditPhoneNumberTalmeViaState?>

    fun getPrefixesFlow() = prefixesState as StateFlow<EditPhoneNumberState>
    fun getPhoneNumberFlow() = phoneNumberState as StateFlow<EditPhoneNumberSuffixState>

    fun onClearClicked() {
        emitClearEvent()
    }

    fun onSubmitClicked() {
        trackPrefixSelected()
        registerPhoneNumber()
    }

    fun dismissError() {
        errorState.update { it.copy(visible = false) }
    }

    /**
     * Each keystroke recomputes the submit button and hides any visible error.
     */
    fun onPhoneNumberChanged(number: String) {
        phoneNumberState.update { it.copy(number = number) }
        updateSubmitEnabled()
        dismissError()
    }

    fun openSearch() {
        trackSearchOpened()
        // Opening search does nothing while no prefixes have loaded.
        prefixes?.let { prefixes ->
            searchResultsState.update {
                EditPhoneNumberTalmeViaState(
                    searchText = "",
                    prefixes = prefixes,
                )
            }
        }
    }

    fun reloadPrefixes() {
        loadPrefixes()
    }

    fun closeSearch() {
        searchResultsState.update { null }
    }

    fun onPrefixSelected(prefix: PhonePrefix) {
        selectedPrefix = prefix
        // selectedPrefix changes even when prefixesState is not Success; only the visible state
        // depends on it being Success.
        updateStateWith(prefixesState) { it.copy(prefix = prefix) }
        closeSearch()
    }

    fun onSearchQueryChanged(text: String) {
        // Closed search stays null because of the safe copy, and filtering always starts from the
        // full list rather than from the previous results.
        searchResultsState.update { searchResultsState ->
            searchResultsState?.copy(
                searchText = text,
                prefixes = filterPrefixes(prefixes ?: emptyList(), text),
            )
        }
    }

    private fun filterPrefixes(prefixes: List<PhonePrefix>, searchText: String): List<PhonePrefix> {
        return prefixes.filter {
            // Empty text matches every prefix. For example, "+4" matches dial codes 44 and 49 but
            // not 354, while "4" also matches 354.
            it.iso2.contains(searchText, ignoreCase = true) ||
                countryDisplayName(it.iso2).contains(searchText, ignoreCase = true) ||
                "+${it.dialCode}".contains(searchText, ignoreCase = true)
        }
    }

    private fun toErrorResId(exception: RestException?): Int {
        return when (exception) {
            is RestNetworkException -> mapNetworkErrorResId(exception)
            else -> R.string.phone_verification_error_description_default
        }
    }

    /**
     * Only the network error code "INVALID_PHONE_NUMBER" gets the invalid-number text; any other
     * network code gets the server text, and non-network or null exceptions get the default text.
     */
    private fun mapNetworkErrorResId(exception: RestNetworkException): Int =
        when (exception.networkError.code) {
            "INVALID_PHONE_NUMBER" -> R.string.phone_verification_error_description_invalid
            else -> R.string.phone_verification_error_description_server
        }

    private fun emitClearEvent() {
        eventExecutor.execute(ViewEvent.Close)
    }

    private fun emitPhoneNumber(phoneNumber: String) {
        eventExecutor.execute(ViewEvent.NavigateToOtp(phoneNumber = phoneNumber))
    }

    private fun loadPrefixes() {
        viewModelScope.launch {
            // Resetting to Loading first lets reloadPrefixes show progress again after an Error.
            prefixesState.update { EditPhoneNumberState.Loading }
            val result = phonePrefixRepository.getPrefixes()
            result.handle(
                onSuccess = {
                    val sortedPrefixes = it.sortedWith { firstPrefix, secondPrefix ->
                        compareValues(
                            countryDisplayName(firstPrefix.iso2),
                            countryDisplayName(secondPrefix.iso2),
                        )
                    }
                    prefixes = sortedPrefixes
                    selectedPrefix = sortedPrefixes.first()
                    prefixesState.update {
                        // Every successful load resets the selection to the alphabetically first
                        // country, even after a reload.
                        EditPhoneNumberState.Success(prefix = sortedPrefixes.first(), enabled = true)
                    }
                    updateSubmitEnabled()
                },
                onError = {
                    prefixesState.update {
                        EditPhoneNumberState.Error
                    }
                },
            )
        }
    }

    private fun registerPhoneNumber() {
        viewModelScope.launch {
            // With no selected prefix, this returns before any state is disabled.
            val selectedPrefix = selectedPrefix ?: return@launch
            updateStateWith(prefixesState) { it.copy(enabled = false) }
            phoneNumberState.update { it.copy(enabled = false) }
            submitState.update { CtaState.LOADING }
            // The digits are used exactly as typed; for example, dial code 44 and number "7700"
            // give "+447700".
            val phoneNumber = "+${selectedPrefix.dialCode}${getPhoneNumberFlow().value.number}"
            val result = registerPhoneNumberUseCase(phoneNumber = phoneNumber)
            result.handle(
                onSuccess = {
                    emitPhoneNumber(phoneNumber = phoneNumber)
                },
                onError = { exception ->
                    errorState.update {
                        it.copy(
                            descriptionResId = toErrorResId(exception),
                            visible = true,
                        )
                    }
                },
            )
            // Re-enabling runs after both success and error, so the inputs are usable again even
            // after navigation has been requested.
            updateStateWith(prefixesState) { it.copy(enabled = true) }
            phoneNumberState.update { it.copy(enabled = true) }
            submitState.update { CtaState.ENABLED }
        }
    }

    private fun trackScreenViewed() {
        trackingService.trackAction(AnalyticsEvent.ScreenViewed)
    }

    private fun trackSearchOpened() {
        trackingService.trackAction(AnalyticsEvent.SearchOpened)
    }

    private fun trackPrefixSelected() {
        // Tracks only the selected dial code, and nothing when no prefix is selected.
        selectedPrefix?.dialCode?.let { selectedPrefix ->
            trackingService.trackAction(AnalyticsEvent.PrefixSelected(selectedPrefix))
        }
    }

    private fun updateSubmitEnabled() {
        // Whitespace counts as non-empty, so "  " enables submit.
        val enabled = selectedPrefix != null && phoneNumberState.value.number.isNotEmpty()
        submitState.update { if (enabled) CtaState.ENABLED else CtaState.DISABLED }
    }

    // Only applies the update while the prefixes have been loaded successfully.
    private fun updateStateWith(
        state: MutableStateFlow<EditPhoneNumberState>,
        update: (EditPhoneNumberState.Success) -> EditPhoneNumberState.Success,
    ) {
        // Reads the current value through getPrefixesFlow instead of the passed state and hands
        // that Success snapshot to update.
        val success = getPrefixesFlow().value as? EditPhoneNumberState.Success
        success?.let {
            state.update {
                update(success)
            }
        }
    }
}

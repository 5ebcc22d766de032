/*
 * Decides once, on creation, whether the transfer screen should load contacts, based on the
 * country restriction check for the given country code.
 */
package app.ticket.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalverex.webview.utils.Event as Resource
import component.AppComponent
import country.CountryRestriction

class TransferTicketViewModel(
    countryCode: String,
    deactivateTransferTicketBySmsFeatureChecker: CountryRestriction = AppComponent.get().countryRestriction(),
) : ViewModel() {

    private val mutableState = MutableLiveData<Resource<FragmentData>>()
    val state: LiveData<Resource<FragmentData>> get() = mutableState

    data class FragmentData(val loadContacts: Boolean)

    init {
        /**
         * The result is inverted for loadContacts. An enabled country gives loadContacts = false,
         * and a disabled one gives true.
         */
        val featureEnabled = deactivateTransferTicketBySmsFeatureChecker
            .isCountryEnabled(countryCode)
        /**
         * Set in init, so any observer gets this value as soon as it subscribes.
         */
        mutableState.value = Resource(FragmentData(loadContacts = !featureEnabled))
    }
}

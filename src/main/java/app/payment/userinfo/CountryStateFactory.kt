package app.payment.userinfo

import app.address.form.AddressFormState
import app.address.form.AddressFormState2
import identification.BrazilIdentificationState
import identification.IdentificationFormState

/** Picks the identification and address forms of the checkout's country ("AR" or "BR"). */
object CountryStateFactory {
    fun stateForCountry(country: String): UserInfoState = when (country) {
        "AR" -> UserInfoState(IdentificationFormState(), AddressFormState())
        "BR" -> UserInfoState(BrazilIdentificationState(), AddressFormState2())
        else -> error("country not supported")
    }
}

package app.payment.userinfo

import app.address.form.AddressState
import identification.IdentityFormState

/** The two forms of the user-info sheet for one country: identification first, then address. */
class UserInfoState(
    val identificationState: IdentityFormState,
    val addressState: AddressState,
)

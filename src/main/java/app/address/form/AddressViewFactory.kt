/*
 * Picks a composable view by the state's concrete type, drawing nothing for other types.
 */
package app.address.form

import androidx.compose.runtime.Composable

@Composable
fun AddressViewFactory(
    state: AddressState
) {
    when (state) {
        is AddressFormState -> ArgentinaAddressView(state)
        is AddressFormState2 -> BrazilAddressView(state)
        else -> {}
    }
}

/*
 * Chooses the identification view from the state's concrete type: Brazil state to the Brazil view,
 * form state to the Argentina view.
 */
package identification

import androidx.compose.runtime.Composable

@Composable
internal fun IdentificationViewFactory(state: IdentityFormState) {
    when (state) {
        is BrazilIdentificationState -> BrazilIdentificationView(
            state = state
        )

        is IdentificationFormState -> ArgentinaIdentificationView(
            state = state
        )
    }
}

/*
 * Gets a RenreLixViewModel from Koin with the user id and token as parameters, and renders
 * RenreLixUI from its state with retry and dismiss-error callbacks.
 */
package renreLix.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun RenreLixScreen(
    userId: String,
    userToken: String,
    viewModel: RenreLixViewModel = koinViewModel { parametersOf(userId, userToken) }
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates stop reaching a
    // hidden screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    RenreLixUI(state, viewModel::retry, viewModel::onDismissError)
}

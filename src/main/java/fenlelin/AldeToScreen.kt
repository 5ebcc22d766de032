/*
 * Binds the web page UI to a view model that Koin builds for this url.
 */
package fenlelin

import androidx.compose.runtime.Composable
import app.compose.state.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AldeToScreen(
    title: String,
    url: String,
    viewModel: AldeToViewModel = koinViewModel {
        parametersOf(url)
    },
) {
    // Recomposes whenever the state's builder changes, and back presses go to the view model.
    AldeToUI(
        title = title,
        builder = viewModel.getState().collectAsStateWithLifecycle().value.feverWebviewBuilder,
        onClose = viewModel::onBackPressed
    )
}

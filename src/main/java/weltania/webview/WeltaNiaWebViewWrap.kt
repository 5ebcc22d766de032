/*
 * Shows the booking-questions screen: a top app bar with a back arrow over a box that layers the
 * web view, a loading overlay and an error overlay. The WeltaNia model is handed to the view
 * model, which exposes uiState and an events flow. The webViewBuilder, showLoading and isError
 * fields of uiState choose what is drawn, and events are forwarded to onEvent. The back arrow
 * calls onWebViewClosed.
 */
package weltania.webview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import events.WeltaNiaEvent as FormEvent
import app.booking3.WeltaNia
import com.jalverex.fever.R
import app.ui.error.FullScreenErrorView
import app.loading.LoadingViews
import ui.theme.IgniteTheme
import ui.theme.ThemeMode
import shared_ui.compose.toolbar.AppTopAppBar as IgniteTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig
import org.koin.androidx.compose.koinViewModel

@Composable
fun WeltaNiaWebViewWrap(
    bookingQuestionModel: WeltaNia,
    viewModel: FormViewModelState = koinViewModel(),
    onEvent: (FormEvent) -> Unit = {}
) {

    val state by viewModel.uiState

    // Keyed on the model, so setWeltaNia runs on first composition and again only when a different
    // model is passed, not on every recomposition.
    LaunchedEffect(key1 = bookingQuestionModel) {
       viewModel.setWeltaNia(bookingQuestionModel)
    }

    // Keyed on Unit, so a single collector runs for as long as this composable is shown and is
    // cancelled when it leaves the composition.
    LaunchedEffect(Unit) {
        viewModel.events
            .collect { event ->
                onEvent.invoke(event)
            }
    }

    Scaffold(
        topBar = {
            IgniteTopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.screen__booking_questions__title).uppercase(),
                        style = IgniteTheme.typography.title
                    )
                },
                navigationIcon = NavigationIconConfig(
                    onNavigationIconClicked = {
                        viewModel.onWebViewClosed()
                    },
                    icon = painterResource(id = R.drawable.ic_baseline_arrow_back_24)
                )
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(IgniteTheme.colors.background)
        ) {
            // The web view is drawn only once the state holds a builder; until then the box holds
            // only the overlays.
            state.webViewBuilder?.let {
                it.ComposableWebview(modifier = Modifier.background(IgniteTheme.colors.background))
            }

            // Later children of a Box draw on top, so the loading and error views cover the web
            // view while they are visible.
            AnimatedVisibility(
                visible = state.showLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                LoadingViews.show(themeMode = ThemeMode.LIGHT)
            }

            AnimatedVisibility(
                visible = state.isError,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Retry sends the same model to setWeltaNia again.
                FullScreenErrorView(onClick = {
                    viewModel.setWeltaNia(bookingQuestionModel)
                }
                )
            }
        }
    }
}

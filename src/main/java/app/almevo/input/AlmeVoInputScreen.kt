/*
 * Renders a card-entry screen. The entry point gets its view model from Koin, keyed by the page
 * URL, pushes the caller's saving flag into it, and collects its UI state with lifecycle
 * awareness. It passes that state to a stateless view. The view shows a webview once cookies are
 * ready, overlays a loading spinner, and adds a save button that hands any tokenized card back to
 * the caller.
 */
package app.almevo.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.payment.tokenization.PaymentForm
import app.ui.button.SaveButton
import com.jalverex.fever.R
import androidx.compose.ui.Alignment
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.animation.core.FastOutSlowInEasing

@Composable
fun AlmeVoInputScreen(
    modifier: Modifier = Modifier,
    url: String,
    isSavingCard: Boolean,
    viewModel: AlmeVoInputViewModel = koinViewModel(parameters = { parametersOf(url) }),
    onTokenizedCard: (PaymentForm) -> Unit
) {
    // Keyed on isSavingCard, so the view model gets the flag on first composition and again only
    // when the flag changes.
    LaunchedEffect(isSavingCard) {
        viewModel.setSavingCard(isSavingCard)
    }

    val uiState by viewModel.state.collectAsStateWithLifecycle()

    AlmeVoInputView(
        modifier = modifier,
        state = uiState,
        onTokenizedCard = onTokenizedCard
    )
}

@Composable
private fun AlmeVoInputView(
    modifier: Modifier,
    state: AlmeVoInputViewModel.AlmeVoInputUiState,
    onTokenizedCard: (PaymentForm) -> Unit
) {
    // On a page error nothing is drawn at all, not even the save button.
    if (state.isPageError) {
        return
    }

    // Size changes, such as the webview appearing or the spinner hiding, are animated with a
    // FastOutSlowIn tween.
    Column(
        modifier = modifier.animateContentSize(animationSpec = TweenSpec(easing = FastOutSlowInEasing)),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.size_4)
        )
    ) {
        Box {
            if (state.areCookiesReady) {
                // The webview enters composition only once cookies are ready, so the spinner may
                // show over an empty box until then.
                state.feverWebviewBuilder.ComposableWebview(modifier = Modifier.fillMaxWidth(1f))
            }
            // The column's overload is used here, so the box scope is skipped explicitly
            this@Column.AnimatedVisibility(
                visible = state.isPageLoading,
                modifier = Modifier.align(Alignment.Center),
                content = AlmeVoInputComposables.lambda
            )
        }
        // A click forwards a card only when the state holds one; with a null tokenizedCard the
        // click does nothing.
        SaveButton(
            state = state.saveButtonState,
            onClick = {
                state.tokenizedCard?.run {
                    onTokenizedCard(this)
                }
            }
        )
    }
}

/*
 * Shows a screen for adding a new payment card, driven by a CardInputViewModel obtained from Koin
 * with the given params. On entry it asks the view model once to load card details. While the
 * screen is visible it forwards the view model's one-off events to PaymentEventCollector, which
 * receives onAddedNewCard. What it renders follows uiState: a spinner while Loading, and the card
 * form with an error banner and save button on Success. User input reaches the view model through
 * method references.
 */
package app.checkout.methods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import alert.ErrorAlertView
import app.payment.tokenization.CardEvent
import app.ui.cta.CtaState
import app.checkout.cardform.CardInputFormBottomView
import card.form.ChangeSource
import card.form.DallaNorState
import dallanor.views.DallaNor
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.cardicon.IgniteCircularProgressIndicator

@Composable
fun addNewCardScreen(
    params: AddNewCardParams,
    modifier: Modifier = Modifier,
    onAddedNewCard: (CardEvent) -> Unit,
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // it rather than building a new one with params.
    val cardViewModel: CardInputViewModel = koinViewModel(parameters = { parametersOf(params) })
    launchViewModelDataEffect(cardViewModel)
    collectViewModelEventsEffect(cardViewModel, onAddedNewCard)
    // Collection pauses while the lifecycle is below STARTED, so state updates are only read while
    // the screen is visible.
    val uiState by cardViewModel.uiState.collectAsStateWithLifecycle()
    when (val state = uiState) {
        is CardInputViewModel.CardInputUiState.Loading -> {
            addNewCardLoadingView(modifier)
        }
        is CardInputViewModel.CardInputUiState.Success -> {
            addNewCardContentView(
                modifier = modifier,
                state = state.dallaNorState,
                errorMessage = state.errorMessage,
                ctaState = state.submitButtonState,
                onSubmit = cardViewModel::onSubmitClicked,
                onScan = cardViewModel::onScanCardClicked,
                onCardNumberChanged = cardViewModel::onCardNumberChanged,
                onExpDateChanged = cardViewModel::trackCardNumberChange
            )
        }
        else -> {}
    }
}

@Composable
private fun addNewCardLoadingView(modifier: Modifier) {
    // The spinner is centred in the top half of the available height, not the whole screen.
    Box(
        modifier = modifier.fillMaxHeight(fraction = 0.5f),
        contentAlignment = Alignment.Center
    ) {
        IgniteCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
private fun addNewCardContentView(
    modifier: Modifier,
    state: DallaNorState,
    errorMessage: String?,
    ctaState: CtaState,
    onSubmit: () -> Unit,
    onScan: () -> Unit,
    onCardNumberChanged: (String, ChangeSource) -> Unit,
    onExpDateChanged: (ChangeSource) -> Unit,
) {
    // The error banner sits above the card form, and the save button is padded 16dp below the
    // form.
    Column(modifier = modifier) {
        creditCardError(errorMessage = errorMessage)
        DallaNor(
            state = state,
            onScanCard = onScan,
            onCardNumberChanged = onCardNumberChanged,
            onExpDateChanged = onExpDateChanged,
        )

        CardInputFormBottomView(
            saveButtonState = ctaState,
            onSaveClick = onSubmit,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

@Composable
private fun creditCardError(errorMessage: String?) {
    // Both the fade and the expansion start 400 ms after errorMessage becomes non-null. No exit is
    // given, so hiding uses the library default.
    AnimatedVisibility(
        visible = errorMessage != null,
        enter = fadeIn(tween(delayMillis = 400)) + expandVertically(
            tween(delayMillis = 400)
        )
    ) {
        // The empty fallback is only shown while the banner animates out after errorMessage has
        // turned null, because the content stays composed during the exit.
        ErrorAlertView(description = errorMessage ?: "")
    }
}

@Composable
private fun launchViewModelDataEffect(
    cardViewModel: CardInputViewModel,
) {
    // Saved across recreation so the data is only requested once
    val dataLaunched = rememberSaveable { mutableStateOf(false) }

    // Once the saved flag is true, the effect is never composed again. This holds across
    // configuration changes and saved-state restoration.
    if (!dataLaunched.value) {
        LaunchedEffect(Unit) {
            cardViewModel.loadCardDetails()
            // The flag is set inside the same effect, after loadCardDetails, so it only becomes
            // true once that call has returned.
            dataLaunched.value = true
        }
    }
}

@Composable
private fun collectViewModelEventsEffect(
    cardViewModel: CardInputViewModel,
    onAddedNewCard: (CardEvent) -> Unit,
) {
    val lifeCycle = LocalLifecycleOwner
        .current
        .lifecycle
    // The Unit key starts this collector once per entry into composition, and the same lifecycle
    // is kept for its whole run.
    LaunchedEffect(Unit) {
        // flowWithLifecycle cancels collection below STARTED and restarts it on return, so events
        // are only handled while the screen is visible.
        cardViewModel.eventFlow
            .flowWithLifecycle(lifeCycle)
            .collect(PaymentEventCollector(onAddedNewCard, cardViewModel))
    }
}

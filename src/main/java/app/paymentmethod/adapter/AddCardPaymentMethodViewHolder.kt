/*
 * Hosts a Compose card-entry form inside a view holder's XML binding and keeps the classic save
 * button in step with it. bind casts the row's UI model to the card variant and passes its logos
 * and flags to setDallaNorContent. That method sets Compose content holding one remembered
 * DallaNorState. Suspending callbacks for number changes and card scans run in the composition's
 * coroutine scope and write their results back into that state. SaveButtonEffect mirrors
 * state.formValid onto the save button, which has a click listener only while the form is valid.
 */
package app.paymentmethod.adapter

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.extensions.hide
import app.extensions.show
import app.payment.AddPaymentMethodUi
import app.payment.BrandLogo
import app.payment.tokenization.Marker
import card.form.ChangeSource
import card.form.DallaNorState
import card.form.CreditCardNumberInputState
import app.payment.tokenization.CardBrandSpec
import cardscanner.model.ScannedCard
import com.jalverex.fever.R
import dallanor.views.DallaNor
import kotlinx.coroutines.launch
import ui.theme.IgniteTheme as TaxDetailScaffold
import ui.binding.AddCardPaymentMethodBinding

/**
 * The binding supplies the Compose host view, the save button and the progress bar that every
 * method here works on.
 */
@Suppress("LongParameterList")
class AddCardPaymentMethodViewHolder(
    private val binding: AddCardPaymentMethodBinding,
) : PaymentMethodViewHolder(binding.root) {

    /**
     * Reports form validity to the caller and sets the save button's click behaviour to match it.
     */
    @Composable
    private fun SaveButtonEffect(
        binding: AddCardPaymentMethodBinding,
        state: DallaNorState,
        onSaveCardButtonEnabledChange: (Boolean) -> Unit,
        cardPaymentMethodListener: ((Marker) -> Unit)?,
    ) {
        // Keyed on formValid, so each change disposes the previous effect before running again.
        // For example, on false to true, onDispose clears the old listener, then true is reported
        // and a live listener is installed.
        DisposableEffect(state.formValid.value) {
            onSaveCardButtonEnabledChange(state.formValid.value)
            binding.btSavePaymentMethod.setOnClickListener(
                if (state.formValid.value) {
                    View.OnClickListener {
                        // A null result from toCardInput leaves the listener uninvoked, so a click
                        // can produce no card.
                        state.toCardInput()?.let { card ->
                            cardPaymentMethodListener?.invoke(card)
                        }
                    }
                } else {
                    null
                },
            )
            // Clearing here keeps a listener built for an older validity value, or for a
            // composition that has left, from staying on the button.
            onDispose {
                binding.btSavePaymentMethod.setOnClickListener(null)
            }
        }
    }

    /**
     * The state is built from the logos and flags when the content first composes. The form's
     * callbacks and the save-button effect all share that one instance.
     */
    private fun setDallaNorContent(
        binding: AddCardPaymentMethodBinding,
        logos: List<BrandLogo>,
        isBonoJovenSupported: Boolean,
        isCardScannerEnabled: Boolean,
        cardPaymentMethodListener: ((Marker) -> Unit)?,
        onCardNumberChanged: suspend (String, ChangeSource) -> List<CardBrandSpec>,
        onScanCard: suspend () -> ScannedCard,
        onExpDateChanged: (ChangeSource) -> Unit,
        onSaveCardButtonEnabledChange: (Boolean) -> Unit,
    ) {
        binding.ccInputCompose.apply {
            // The composition outlives the view being detached and is disposed only when the view
            // tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxDetailScaffold {
                    val state = remember {
                        DallaNorState(
                            numberState = CreditCardNumberInputState(logos),
                            isBonoJovenSupported = isBonoJovenSupported,
                            isCardScannerEnabled = isCardScannerEnabled,
                        )
                    }
                    // Jobs launched in this scope are cancelled when the composition leaves, so
                    // pending scans or brand lookups stop with it.
                    val coroutineScope = rememberCoroutineScope()
                    DallaNor(
                        state = state,
                        onScanCard = { coroutineScope.launch { state.applyScannedCard(onScanCard) } },
                        onCardNumberChanged = { number, changeSource ->
                            coroutineScope.launch {
                                // Each number change launches its own lookup. The returned brand
                                // specs replace the options held by the number field's state.
                                val brandOptions = onCardNumberChanged(number, changeSource)
                                state.numberState.updateBrandOptions(brandOptions)
                            }
                        },
                        onExpDateChanged = onExpDateChanged,
                    )

                    // Called inside the themed content so it observes the same state instance the
                    // form edits.
                    SaveButtonEffect(binding, state, onSaveCardButtonEnabledChange, cardPaymentMethodListener)
                }
            }
        }
    }

    override fun hideButton() {
        binding.btSavePaymentMethod.hide()
    }

    override fun showButton() {
        binding.btSavePaymentMethod.show()
    }

    override fun showLoading() {
        binding.pbAddCardPaymentMethod.visibility = View.GONE
        binding.btSavePaymentMethod.text = binding.btSavePaymentMethod.context?.getText(R.string.common__save)
    }

    override fun hideLoading() {
        binding.pbAddCardPaymentMethod.visibility = View.VISIBLE
        binding.btSavePaymentMethod.text = ""
    }

    fun bind(
        view: AddPaymentMethodView.CardView,
        cardPaymentMethodListener: ((Marker) -> Unit)?,
        onCardNumberChanged: suspend (String, ChangeSource) -> List<CardBrandSpec>,
        onScanCard: suspend () -> ScannedCard,
        onExpDateChanged: (ChangeSource) -> Unit,
        onSaveCardButtonEnabledChange: (Boolean) -> Unit,
    ) {
        // bind requires a CardView whose paymentMethodUi is a CardUi; any other subtype throws
        // ClassCastException here.
        val cardUi = view.paymentMethodUi as AddPaymentMethodUi.CardUi
        setDallaNorContent(
            binding,
            cardUi.logos,
            cardUi.isBonoJovenSupported,
            cardUi.isCardScannerEnabled,
            cardPaymentMethodListener,
            onCardNumberChanged,
            onScanCard,
            onExpDateChanged,
            onSaveCardButtonEnabledChange,
        )
    }
}

// Applies a successful scan to the form; failed or cancelled scans leave it unchanged.
private suspend fun DallaNorState.applyScannedCard(onScanCard: suspend () -> ScannedCard) {
    // Only a Success result changes the form. Both the number and the expiry date are tagged
    // CARD_SCANNER so callbacks can tell them apart from typed input.
    when (val scanned = onScanCard()) {
        is ScannedCard.Success -> {
            numberState.onNumberInput(scanned.number, ChangeSource.CARD_SCANNER)
            expDateState.setValueFrom(scanned.expiry, ChangeSource.CARD_SCANNER)
        }
        is ScannedCard.Error, ScannedCard.Cancelled -> Unit
    }
}

/*
 * Shows a card-entry field with a save button drawn in Compose inside a RecyclerView row, and
 * connects both to a JalvenexCardViewModel obtained from Koin. bind styles the field, then builds
 * Compose content. That content creates the view model from the cart, captcha, currency and amount
 * values, shows its button state, and collects token events while the lifecycle is STARTED. Each
 * event is passed to handleState, which calls the listener, the card field with a 3DS callback, or
 * the error callback. Edits to the field update the view model's button state.
 */
package jaldadex

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.Lifecycle
import app.compose.state.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.checkout.cardform.CardInputFormBottomView
import payment.model.JalvenexFieldCustomization as FieldCustomization
import payment.model.LabelCustomization2 as LabelCustomization
import payment.model.TextBoxCustomization
import app.viewbinding.ButtonViewBinding
import designsystem.R
import kotlinx.coroutines.launch
import app.jalvenex.JalvenexCardViewModel
import app.jalvenex.JalvenexCardViewModel.JalvenexTokenEvent
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.theme.IgniteTheme as TaxDetailScaffold
import app.support.getColor as resolveColor
import app.threeds.ThreeDsErrorType as ThreeDsData
import app.threeds.ThreeDsResultCallback
import app.payment.tokenization.Marker

class AddJalvenexCardViewHolder(
    private val binding: ButtonViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reads colors from the holder's context and builds the field, label, text box and error label
     * styles for the card field; font sizes of 14 and corner radii of 8 are fixed here, not read
     * from resources.
     */
    private fun buildFieldStyle(): FieldCustomization {
        val primaryTextColor = binding.root.context.resolveColor(R.color.fieldColor)
        val labelTextColor = binding.root.context.resolveColor(R.color.labelColor)
        val boxBorderColor = binding.root.context.resolveColor(R.color.textBoxBorderColor)
        val boxBorderWidth = binding.root.context.resolveColor(R.color.textBoxBorderWidth)
        val errorTextColor = binding.root.context.resolveColor(R.color.errorLabelColor)

        return FieldCustomization(
            backgroundColor = primaryTextColor,
            borderColor = primaryTextColor,
            cornerRadius = 8,
            borderWidth = 1,
            labelCustomization = LabelCustomization(
                textFontSize = 14,
                textColor = labelTextColor,
            ),
            textBoxCustomization = TextBoxCustomization(
                textFontSize = 14,
                textColor = primaryTextColor,
                borderWidth = boxBorderWidth,
                cornerRadius = 8,
                borderColor = boxBorderColor
            ),
            errorLabelCustomization = LabelCustomization(
                textFontSize = 14,
                textColor = errorTextColor
            )
        )
    }

    private fun handleState(
        event: JalvenexTokenEvent,
        context: Context,
        cardPaymentMethodListener: ((Marker) -> Unit)?,
        onError: () -> Unit,
        onCardTokenized: (String?) -> Unit
    ) {

        // Error is matched by equality, so it is a single instance, while the other two cases
        // carry data.
        when (event) {
            is JalvenexTokenEvent.CardTokenized -> {
                // With a null listener the tokenized params are dropped without notice.
                cardPaymentMethodListener?.invoke(event.params)
            }

            is JalvenexTokenEvent.TokenizeCard -> {
                // The cast needs the composition's context to be an AppCompatActivity; any other
                // Context throws ClassCastException here.
                binding.cardField.U(
                    context as AppCompatActivity,
                    event.transactionDetails,
                    object : ThreeDsResultCallback {
                        override fun onResult(
                            token: String?,
                            params: ThreeDsData?,
                            type: Map<String, Any>?
                        ) {
                            // Only the token is passed on; params and type are ignored. From bind
                            // this is viewModel::onTokenReceived, so the result goes back to the
                            // view model.
                            onCardTokenized(token)
                        }
                    }
                )
            }
            JalvenexTokenEvent.Error -> onError()
        }
    }

    /**
     * A recycled holder may be bound many times; each call restyles the card field and replaces
     * the Compose content.
     */
    fun bind(
        cartId: String,
        captchaRequired: Boolean,
        currency: String,
        amount: String,
        cardPaymentMethodListener: ((Marker) -> Unit)?,
        onError: () -> Unit,
    ) {
        binding.cardField.S(buildFieldStyle())

        binding.composeView.setContent {
            TaxDetailScaffold {
                val context = LocalContext.current

                // Keyed on the four inputs, so the parameter lambda is rebuilt only when one of
                // them changes; Koin calls it when it creates the view model.
                val parameters = remember(cartId, captchaRequired, currency, amount) {
                    { parametersOf(cartId, captchaRequired, currency, amount) }
                }

                // Throws IllegalStateException right away if the composition has no owner, instead
                // of failing later inside Koin.
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

                // No key is given, so the instance is looked up by type in the owner's store, and
                // the parameters take effect only when the view model is first created.
                val viewModel = koinViewModel<JalvenexCardViewModel>(
                    viewModelStoreOwner = viewModelStoreOwner,
                    parameters = parameters
                )

                val ctaButtonState = viewModel.buttonStateFlow.collectAsStateWithLifecycle()
                val tokenFlow = viewModel.tokenEventFlow

                val lifecycleOwner = LocalLifecycleOwner.current

                // Collect Flow
                LaunchedEffect(lifecycleOwner, viewModel, context, cardPaymentMethodListener, onError) {
                    // Collection is cancelled when the lifecycle drops below STARTED and starts
                    // again when it returns.
                    lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                        tokenFlow.collect { event ->
                            handleState(
                                event,
                                context,
                                cardPaymentMethodListener,
                                onError = onError,
                                onCardTokenized = viewModel::onTokenReceived
                            )
                        }
                    }
                }

                // Handle Input Update Changes
                binding.cardField.setOnInputUpdated {
                    // The listener is registered in the composable body, so it is set again on
                    // every recomposition; each callback recomputes the button state from the
                    // field's current input.
                    viewModel.updateButtonState(binding.cardField.input)
                }

                // On save, the handler first calls the card field, then passes a value derived
                // from the field's input to onCaptchaChanged, in that order.
                CardInputFormBottomView(
                    saveButtonState = ctaButtonState.value,
                    onSaveClick = {
                        binding.cardField.V()
                        viewModel.onCaptchaChanged(binding.cardField.input.f())
                    },
                    modifier = Modifier.padding(dimensionResource(R.dimen.cardFormPadding))
                )
            }
        }
    }
}

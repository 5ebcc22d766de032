/*
 * Runs a screen where the user adds or picks a payment method for a booking passed in the fragment
 * arguments, and hands the chosen method back to the host activity. A list adapter built from the
 * booking's cart data sends card-entry changes, scan requests and clicks to the view model. The
 * fragment then collects the view model's UI states, which fill the list and toggle a spinner, and
 * its one-off events, which either finish the activity with a result or show an error dialog. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.jalverex.fever.payment.ui.addpaymentmethod

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.paymentmethod.adapter.AddPaymentMethodAdapter
import cardscanner.model.ScannedCard
import app.checkout.ConfigSource
import com.jalverex.fever.R
import app.booking.model.BookingInfo
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.AddPaymentMethodBinding2 as AddPaymentMethodBinding
import app.context.showInfoDialogDefault as showInfoDialog
import app.extensions.collectLatestWhenStarted
import app.extensions.collectWhenStarted
import org.koin.android.ext.android.inject
import app.payment.tokenization.PaymentMethod

class AddPaymentMethodFragment : BaseFragment() {

    private var _binding: AddPaymentMethodBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding: AddPaymentMethodBinding
        get() = _binding!!

    /**
     * Created on first access through a factory that receives this fragment, so it stays scoped to
     * this fragment.
     */
    private val viewModel: AddPaymentMethodViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(this)
        )[AddPaymentMethodViewModel::class.java]
    }

    private val cardScanUseCase by inject<ConfigSource>()

    private val adapter by lazy {
        // Requires the arguments set by newInstance; if the booking is absent, the cast throws
        // when the adapter is first used.
        val bookingInfo = arguments?.getSerializable(EXTRA_BOOKING) as BookingInfo

        AddPaymentMethodAdapter(
            cartId = bookingInfo.shoppingCart.cartId,
            isCaptchaRequired = bookingInfo.isInvisibleCaptchaRequired,
            currency = bookingInfo.shoppingCart.currency,
            amount = bookingInfo.shoppingCart.totalPriceInfo.total.toString(),
            onCardNumberChanged = viewModel::fetchCardBrandSpecs,
            onExpDateChanged = viewModel::trackCardChangeSource,
            onSaveCardButtonEnabledChange = viewModel::setInvisibleCaptchaRequired,
            onScanCard = ::handleOnCardScan
        )
    }

    private fun showErrorDialog(error: String) {
        activity?.let {
            it.showInfoDialog(
                "title_data" to R.string.add_payment_screen__error__title,
                "description_data" to error,
                "button_data" to R.string.screen__error_dialog__button
            )
        }
    }

    /**
     * Assumes the spinner's drawable is an AnimationDrawable; any other drawable makes this cast
     * throw.
     */
    private fun hideLoading() {
        binding.loadingSpinner.visibility = View.GONE
        (binding.loadingSpinner.drawable as AnimationDrawable).stop()
    }

    private fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
        (binding.loadingSpinner.drawable as AnimationDrawable).apply {
            // Passing true as the second argument restarts the animation from its first frame
            // instead of resuming it.
            setVisible(true, true)
            start()
        }
    }

    private fun setupAdapterCallbacks() = binding.apply {
        // Card, PayPal and add-card taps all go to the view model, which reports back through the
        // flows collected in observeViewModel.
        adapter.setOnItemClickListener { params -> viewModel.submitCardPayment(params) }
        adapter.setOnPayPalClickListener { viewModel.submitPaypalPayment(requireActivity()) }
        adapter.setOnAddCardClickListener { viewModel.showPaymentError() }

    }

    private fun observeViewModel() {
        // Each UiContent replaces the adapter's list and then hides the spinner; LoadingState
        // shows it again.
        collectLatestWhenStarted(viewModel.uiStateFlow) { state ->
            when (state) {
                is AddPaymentMethodViewModel.UiState.UiContent -> {
                    onCardScanSuccess(state)
                    hideLoading()
                }
                is AddPaymentMethodViewModel.UiState.LoadingState -> {
                    showLoading()
                }
            }
        }
        // One-off results: success finishes with the method, while the three error kinds choose
        // how the dialog behaves.
        collectWhenStarted(viewModel.resultEventsFlow) { result ->
            when (result) {
                is AddPaymentMethodViewModel.AddPaymentMethodEvent.AddPaymentMethodResult -> {
                    finishWithResult(result.paymentMethod)
                }
                is AddPaymentMethodViewModel.AddPaymentMethodEvent.ErrorResult.CancelableError -> {
                    showError(result.errorMessage)
                }
                is AddPaymentMethodViewModel.AddPaymentMethodEvent.ErrorResult.MustGoBackError -> {
                    // The dialog cannot be dismissed by the user, so its button is the only way
                    // out, and it closes the activity as cancelled.
                    showError(result.errorMessage, isCancelable = false) {
                        activity?.let {
                            it.setResult(RESULT_CANCELED, Intent())
                            it.finish()
                        }
                    }
                }
                is AddPaymentMethodViewModel.AddPaymentMethodEvent.ErrorResult.UserError -> {
                    showErrorDialog(result.errorMessage)
                }
            }
        }
    }

    /**
     * Records the dismissal, then loads a result; a null result becomes Cancelled. The view model
     * is told of the outcome before the same value returns to the adapter.
     */
    private suspend fun handleOnCardScan(): ScannedCard {
        viewModel.trackCardScannerDismissed()
        val result = cardScanUseCase.loadConfig() ?: ScannedCard.Cancelled
        viewModel.onResolverResult(result)
        return result
    }

    private fun onCardScanSuccess(state: AddPaymentMethodViewModel.UiState.UiContent) {
        adapter.submitPaymentMethods(
            paymentMethods = state.availablePaymentMethods
        )
    }

    private fun finishWithResult(paymentMethod: PaymentMethod) {
        val intent = Intent().apply {
            // The caller reads the chosen method from this intent under the "payment_result" key.
            putExtra("payment_result", paymentMethod)
        }
        // If the fragment is detached, no result is set and nothing finishes.
        activity?.let {
            it.setResult(RESULT_OK, intent)
            it.finish()
        }
    }

    /**
     * By default the dialog can be cancelled and its button does nothing more than close it.
     */
    private fun showError(
        message: String,
        isCancelable: Boolean = true,
        onDismissListener: () -> Unit = { }
    ) {
        activity?.let {
            it.showInfoDialog(
                "title_data" to R.string.add_payment_screen__error__title,
                "description_data" to message,
                "button_data" to R.string.screen__error_dialog__button,
                positiveButtonListener = onDismissListener,
                isCancelable = isCancelable
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddPaymentMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding stops the list view holding the lazily
        // created adapter after the views are gone.
        binding.paymentMethodsList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and observers are set up first, so the loading and content states caused by
        // loadPaymentMethods reach ready views.
        binding.paymentMethodsList.adapter = adapter
        setupAdapterCallbacks()
        observeViewModel()
        viewModel.loadPaymentMethods()
    }

    companion object {
        private const val EXTRA_BOOKING = "EXTRA_BOOKING"

        /**
         * Only this path supplies the booking argument that the adapter needs.
         */
        fun newInstance(bookingInfo: BookingInfo) =
            AddPaymentMethodFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_BOOKING, bookingInfo)
                }
            }
    }
}

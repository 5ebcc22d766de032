/*
 * Shows the payment methods for a booking passed in the fragment arguments, lets the user pick one
 * or add a new one, and closes the host activity with the outcome. onViewCreated attaches the
 * adapter, routes its callbacks to the view model, subscribes to states and effects, and only then
 * calls load. Loading states show an animated spinner, success states fill the list, and effects
 * either finish with a result or show an error dialog.
 */
package com.jalverex.fever.payment.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.shared_ui.base.BaseFragment
import adapters.PaymentMethodsAdapter
import booking.BookingInfo
import databinding.FragmentAddPaymentMethodBinding
import dialogs.showDialog
import observers.observeEffects
import observers.observeState
import payment.PaymentResult

class AddPaymentMethodFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding is valid only while the
     * view exists.
     */
    private var binding: FragmentAddPaymentMethodBinding? = null
    /**
     * Outlives each view, which is why onDestroyView detaches it from the RecyclerView.
     */
    private val adapter: PaymentMethodsAdapter = PaymentMethodsAdapter()
    /**
     * Scoped to this fragment through ViewModelProvider, so the factory runs only when no stored
     * instance exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Reads the booking that newInstance stores under the same key.
                    val bookingInfo = arguments?.getSerializable("EXTRA_BOOKING") as BookingInfo
                    return AddPaymentMethodViewModel(bookingInfo = bookingInfo) as T
                }
            }
        ).get(AddPaymentMethodViewModel::class.java)
    }

    /**
     * Does nothing when the fragment has no activity; onDismiss runs when the dialog is closed.
     */
    private fun showErrorDialog(
        description: String,
        cancelable: Boolean = true,
        onDismiss: () -> Unit = {}
    ) {
        activity?.let { activity ->
            activity.showDialog(
                "title_data" to R.string.add_payment_screen__error__title,
                "description_data" to description,
                "button_data" to R.string.screen__error_dialog__button,
                dismissCallback = onDismiss,
                cancelable = cancelable
            )
        }
    }

    /**
     * Same dialog as showErrorDialog, but with the dialog's default cancel and dismiss behaviour.
     */
    private fun showError(description: String) {
        activity?.let { activity ->
            activity.showDialog(
                "title_data" to R.string.add_payment_screen__error__title,
                "description_data" to description,
                "button_data" to R.string.screen__error_dialog__button
            )
        }
    }

    /**
     * The drawable must be an AnimationDrawable or the cast throws.
     */
    private fun hideLoading() {
        requireBinding().loadingImage.isGone = true
        (requireBinding().loadingImage.drawable as AnimationDrawable).stop()
    }

    private fun showLoading() {
        requireBinding().loadingImage.isVisible = true
        val animationDrawable = (requireBinding().loadingImage.drawable as AnimationDrawable).apply {
            // Passing true as the second argument restarts the animation from its first frame.
            setVisible(true, true)
        }
        animationDrawable.start()
    }

    private fun setupCallbacks() = requireBinding().apply {
        adapter.apply {
            setOnPaymentMethodSelected { params -> viewModel.selectPaymentMethod(method = params) }
            // Adding a method needs the host activity, so requireActivity throws if the fragment
            // is detached.
            setOnAddClick { viewModel.addPaymentMethod(activity = requireActivity()) }
        }
    }

    private fun observeViewModel() {
        observeState(viewLifecycleOwner, viewModel.states()) {
            when (it) {
                is AddPaymentMethodViewModel.State.Success -> {
                    // Only the Success state hides the spinner.
                    handlePaymentSuccess(it)
                    hideLoading()
                }
                is AddPaymentMethodViewModel.State.Loading -> showLoading()
            }
        }
        observeEffects(this, viewModel.effects()) {
            when (it) {
                is AddPaymentMethodViewModel.Effect.Finish -> finishWithResult(it.result)
                is AddPaymentMethodViewModel.Effect.Error.Dialog ->
                    showErrorDialog(description = it.resId)

                is AddPaymentMethodViewModel.Effect.Error.DialogClosing ->
                    showErrorDialog(description = it.resId, cancelable = false) {
                        // The dialog cannot be cancelled, so closing it always ends the activity
                        // with RESULT_CANCELED and an empty Intent.
                        activity?.apply {
                            setResult(Activity.RESULT_CANCELED, Intent())
                            finish()
                        }
                    }
                is AddPaymentMethodViewModel.Effect.Error.Message -> showError(it.resId)
            }
        }
    }

    // region Support methods

    private fun requireBinding(): FragmentAddPaymentMethodBinding = binding!!

    private fun handlePaymentSuccess(state: AddPaymentMethodViewModel.State.Success) {
        adapter.setItems(methods = state.items)
    }

    private fun finishWithResult(result: PaymentResult) {
        // The caller reads the result under this key.
        val data = Intent().apply { putExtra("payment_result", result) }
        activity?.apply {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    // endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAddPaymentMethodBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached and its callbacks set before load, so the first items and clicks
        // have somewhere to go.
        requireBinding().recyclerView.adapter = adapter

        setupCallbacks()

        observeViewModel()

        viewModel.load()
    }

    companion object {

        /**
         * Creates the fragment with the booking that the view model factory later reads back.
         */
        fun newInstance(bookingInfo: BookingInfo): AddPaymentMethodFragment {
            return AddPaymentMethodFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_BOOKING", bookingInfo)
                }
            }
        }
    }

}

/*
 * A Fragment that inflates the summary layout and binds it in onViewCreated. It builds a
 * SummaryViewModel from the booking info in its arguments and shares a PaymentViewModel with its
 * activity. For PayU methods that need user info, it shows a bottom sheet that renders the payment
 * selector, copies the method with the entered info and sends it to the shared view model. The
 * bottom sheet code uses summaryBinding, so it must only run after the view has been created.
 */
package com.jalverex.fever.payment.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.model.BookingInfo
import com.jalverex.fever.R
import com.jalverex.fever.databinding.SummaryBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.payment.tokenization.PaymentMethod
import paymentselector.PaymentSelectorRenderer
import payu.PayUPaymentMethod
import summary.SummaryViewModel

class SummaryFragment : Fragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    val paymentsViewModel: PaymentViewModel by activityViewModel()

    // Built from the booking info passed in the fragment arguments
    private val viewModel: SummaryViewModel by lazy {
        // The factory runs only when this fragment's ViewModelStore holds no SummaryViewModel yet,
        // so the arguments are read once per ViewModel lifetime.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    // From API 33 the typed getSerializable is used; older versions cast with as?.
                    // Missing arguments, a missing key or a wrong type all give null, which then
                    // throws.
                    val bookingInfo: BookingInfo = (
                        if (Build.VERSION.SDK_INT >= 33) {
                            arguments?.getSerializable("arg_booking_info", BookingInfo::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            arguments?.getSerializable("arg_booking_info") as? BookingInfo
                        }
                        ) ?: throw ClassCastException("Error obtaining the serializable value")
                    return SummaryViewModel(bookingInfo) as U
                }
            },
        )[SummaryViewModel::class.java]
    }

    private val paymentSelectorRenderer: PaymentSelectorRenderer by inject()

    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var summaryBinding: SummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_summary, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        summaryBinding = SummaryBinding.bind(view)
    }

    /**
     * Keeps the most recent sheet so it can be dismissed before another is shown.
     */
    private lateinit var requiredUserInfoBottomSheet: SelectPaymentMethodBottomSheet
    private fun showRequiredUserInfoBottomSheet(paymentMethod: PaymentMethod) {
        // Dismisses any earlier sheet so only one is open at a time.
        dismissBottomSheet()
        requiredUserInfoBottomSheet =
            SelectPaymentMethodBottomSheet {
                // For any other payment method, the sheet's callback does nothing.
                if (paymentMethod is PayUPaymentMethod.WithUserInfo) {
                    // The lambda receives the entered user info, copies the method with it and
                    // pushes the copy to the shared payment view model.
                    paymentSelectorRenderer.render(summaryBinding.paymentSelectorComposeContent) {
                        paymentsViewModel.updatePaymentMethod(paymentMethod.copy(requiredUserInfo = it))
                    }
                }
            }
        requiredUserInfoBottomSheet.show(requireActivity())
    }

    private fun dismissBottomSheet() {
        // Without this check, calling dismiss before any sheet was shown would throw on the
        // uninitialized lateinit.
        if (::requiredUserInfoBottomSheet.isInitialized) {
            requiredUserInfoBottomSheet.dismiss()
        }
    }
}

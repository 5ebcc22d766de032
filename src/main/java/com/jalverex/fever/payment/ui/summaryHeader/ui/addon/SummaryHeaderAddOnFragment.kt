/*
 * Displays one add-on inside the payment summary header. create stores the add-on in the
 * arguments, and onCreateView returns the root of the binding built through BindingInflater.
 * onViewCreated then reads the add-on back to fill the texts and choose the icon.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui.addon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.extensions.fragmentViewBinding
import booking2.AddOnUI as AddOnUi
import com.jalverex.fever.R
import com.jalverex.shared_ui.base.BaseFragment

/**
 * Shows the details of an add-on in the payment summary header.
 */
class SummaryHeaderAddOnFragment : BaseFragment() {

    private val binding by fragmentViewBinding(BindingInflater)

    companion object Factory {
        // The add-on is kept in the arguments bundle under "args_add_on", so it survives when the
        // system recreates the fragment, and onViewCreated reads it back under the same key.
        fun create(addOn: AddOnUi): SummaryHeaderAddOnFragment {
            return SummaryHeaderAddOnFragment().apply {
                arguments = bundleOf(
                    "args_add_on" to addOn
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be built through create, because a missing bundle or a value of
        // another type makes this line throw.
        val addOn = requireArguments().getSerializable("args_add_on") as AddOnUi
        binding.footerText.text = addOn.label
        binding.subtitleText.text = addOn.formatPrice()
        binding.titleText.text = addOn.description
        bindIcon(addOn)

    }

    private fun bindIcon(addOn: AddOnUi) {
        // Premium refund policy and donation get their own icons, and every other category falls
        // back to the generic add-on icon.
        when (addOn.category) {
            AddOnUi.Category.PREMIUM_REFUND_POLICY -> binding.imageView.setImageResource(R.drawable.ic_shield_outline_black_14)
            AddOnUi.Category.DONATION -> binding.imageView.setImageResource(R.drawable.ic_addon_donation_black)
            else -> binding.imageView.setImageResource(R.drawable.ic_addon_generic_black)
        }
    }

}

/*
 * Shows a referral voucher in a container of child fragments. It starts with a gift view and
 * layers a how-it-works view on top when refreshed. The voucher travels in the arguments bundle
 * from newInstance and is handed to each child. onAttach picks the parent fragment, or else the
 * host context, as the dismiss and refresh target, and onDetach drops it. The share button and
 * onRefresh both report to that target, and hasChildBackStack pops the layered view back off.
 */
package com.jalverex.fever.vouchers.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.Dismissible
import app.callback.Refreshable
import app.extensions.fragmentViewBinding
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import ui.binding.ReferralVoucherBinding as FragmentReferralRevampVoucherBinding
import com.jalverex.shared_ui.base.BaseFragment

class ReferralRevampVoucherFragment : BaseFragment(), Refreshable {

    private val binding by fragmentViewBinding(FragmentReferralRevampVoucherBinding::inflate)

    private val voucher: ReferralVoucher by lazy {
        // If no voucher was passed, for example when the fragment was created without newInstance,
        // an empty ReferralVoucher is used instead of failing.
        arguments?.getParcelable("VOUCHER_ARG") ?: ReferralVoucher()
    }
    private var listener: Dismissible? = null
    private var callback: Refreshable? = null

    companion object {

        fun newInstance(
            voucher: ReferralVoucher,
        ): ReferralRevampVoucherFragment = ReferralRevampVoucherFragment().apply {
            arguments = Bundle().apply {
                putParcelable("VOUCHER_ARG", voucher)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addGiftFragmentIfAbsent()
        bindClickListener()
    }

    private fun addGiftFragmentIfAbsent() {
        val giftFragment =
            childFragmentManager.findFragmentByTag(
                "GIFT_TAG",
            ) as? ReferralRevampVoucherGiftFragment
        val howItWorksFragment =
            childFragmentManager.findFragmentByTag(
                "HOW_IT_WORKS_TAG",
            ) as? ReferralRevampVoucherHowItWorksFragment
        // Both tags are checked so that, when the fragment manager restores children after
        // recreation, the gift view is not added again and a restored how-it-works view is not
        // replaced.
        if (giftFragment == null && howItWorksFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ReferralRevampVoucherGiftFragment.newInstance(
                        voucher,
                    ),
                    "GIFT_TAG",
                )
                .commit()
        }
    }

    private fun bindClickListener() {
        binding.btShareInvite.setOnClickListener {
            listener?.onDismiss()
        }
    }

    override fun onRefresh() {
        val howItWorksFragment =
            childFragmentManager.findFragmentByTag(
                "HOW_IT_WORKS_TAG",
            ) as? ReferralRevampVoucherHowItWorksFragment
        if (howItWorksFragment == null) {
            // Uses add rather than replace so the gift view stays underneath. The back stack entry
            // lets hasChildBackStack pop back to it.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    ReferralRevampVoucherHowItWorksFragment.newInstance(
                        voucher,
                    ),
                    "HOW_IT_WORKS_TAG",
                )
                .addToBackStack(null)
                .commit()
        }
        // Forwarded on every refresh, even when the how-it-works view was already shown and
        // nothing was added.
        callback?.onRefresh()
    }

    // Pops the child back stack; returns true if an entry was popped.
    fun hasChildBackStack(): Boolean {
        return childFragmentManager.popBackStackImmediate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment, if present, takes priority over the activity. If it does not
        // implement an interface, the safe cast leaves that field null rather than falling back to
        // the context.
        if (parentFragment != null) {
            listener = parentFragment as? Dismissible
            callback = parentFragment as? Refreshable
        } else {
            listener = context as? Dismissible
            callback = context as? Refreshable
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDetach() {
        super.onDetach()
        // Cleared so later clicks or refreshes no longer reach a detached host.
        listener = null
        callback = null
    }
}

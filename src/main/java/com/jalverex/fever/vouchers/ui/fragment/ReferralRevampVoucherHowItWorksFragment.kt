/*
 * Shows the referral voucher "how it works" screen, filling two of its point texts with the
 * voucher's formatted amount. A voucher passed to newInstance travels through the fragment
 * arguments and is read back lazily, then bound into the text views once the view exists.
 */
package com.jalverex.fever.vouchers.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.R
import com.jalverex.fever.data.model.vouchers.ReferralVoucher
import ui.binding.ReferralVoucherHowItWorksBinding as FragmentReferralRevampVoucherHowItWorksBinding
import com.jalverex.shared_ui.base.BaseFragment
import app.extensions.fragmentViewBinding

class ReferralRevampVoucherHowItWorksFragment : BaseFragment() {

    companion object {
        fun newInstance(voucher: ReferralVoucher) = ReferralRevampVoucherHowItWorksFragment().apply {
            arguments = Bundle().also {
                // The key here must match the one read back in the lazy voucher property, or the
                // screen silently shows the fallback voucher.
                it.putParcelable("VOUCHER_ARG", voucher)
            }
        }
    }

    private val binding by fragmentViewBinding(FragmentReferralRevampVoucherHowItWorksBinding::inflate)

    // Falls back to an empty voucher when no argument was passed
    private val voucher: ReferralVoucher by lazy {
        arguments?.getParcelable("VOUCHER_ARG") ?: ReferralVoucher()
    }

    /**
     * Returns the root of the binding created by the delegate, with no extra inflation here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPointTexts()
    }

    private fun bindPointTexts() {
        // Formatted once and reused, so both point strings show the same amount.
        val formattedAmount = voucher.formattedAmount()
        binding.secondPoint.text = getString(R.string.screen__referral__how_invites_works__point_2, formattedAmount)
        binding.thirdPoint.text = getString(R.string.screen__referral__how_invites_works__point_3, formattedAmount)
    }
}

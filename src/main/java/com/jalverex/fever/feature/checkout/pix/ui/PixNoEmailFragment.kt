/*
 * Shows a Pix screen with a single web button whose tap only shows a snackbar text from resources.
 * It takes no arguments, has no ViewModel, and its empty companion object adds no members.
 */
package com.jalverex.fever.feature.checkout.pix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.feature.checkout.R
import com.jalverex.fever.feature.checkout.databinding.FragmentPixNoEmailBinding
import com.jalverex.shared_ui.base.BaseFragment
import extensions.setClickListener
import extensions.snack
import extensions.viewBinding

class PixNoEmailFragment : BaseFragment() {

    companion object

    private val binding by viewBinding(FragmentPixNoEmailBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFeverWebButton()
    }

    private fun setupFeverWebButton() {
        binding.btnFeverWeb.setClickListener {
            // The message appears only while the fragment has an activity, and when activity is
            // null the tap does nothing.
            activity?.let {
                it.snack(getString(R.string.pix_no_email_feverweb_alert_not_implemented))
            }
        }
    }
}

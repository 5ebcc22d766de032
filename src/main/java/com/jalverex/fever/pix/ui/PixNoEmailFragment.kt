/*
 * Shows a screen whose one wired action is a button that opens the website URL from string
 * resources through the host activity; onCreateView returns the root of a lazily inflated view
 * binding.
 */
package com.jalverex.fever.pix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.openUrl
import com.jalverex.shared_ui.common.extension.viewBinding
import extensions.setOnClick as onClick
import com.jalverex.fever.R
import ui.binding.FragmentPixNoEmailBinding
import com.jalverex.shared_ui.base.BaseFragment

class PixNoEmailFragment : BaseFragment() {

    private val binding by viewBinding(FragmentPixNoEmailBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebsiteButton()
    }

    private fun setupWebsiteButton() {
        binding.btnFeverWeb.onClick {
            // When the fragment has no activity, activity is null and the click does nothing.
            activity?.openUrl(getString(R.string.fever_website_url))
        }
    }

    companion object
}

/*
 * Shows a web page inside a fragment whose height is a share of the display height. The factory
 * stores the URL and a percentage in the arguments, and the lazy properties read them back.
 * onViewCreated first resizes the root view, then sets WebContent as its content.
 */
package com.jalverex.fever.feature.ticket.detail.ui.webextension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.feature.ticket.databinding.FragmentTicketWebExtensionBinding
import com.jalverex.shared_ui.base.BaseFragment
import viewbinding.viewBinding
import webcontent.WebContent

class TicketWebExtensionFragment : BaseFragment() {

    companion object {
        private const val URL = "url_arg"
        private const val PERCENTAGE = "percentage_arg"
        private const val DEFAULT_PERCENTAGE = 80

        /**
         * Creates a new instance of TicketWebExtensionFragment.
         * @param url URL to load
         * @param percentage Height percentage of the viewport to be used. 0 - 100
         */
        fun create(url: String, percentage: Int?): TicketWebExtensionFragment {
            return TicketWebExtensionFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString(URL, url)
                            // A null percentage is stored as 80, so the bundle always holds a
                            // value.
                            putInt(PERCENTAGE, percentage ?: DEFAULT_PERCENTAGE)
                        }
                }
        }
    }

    private val binding: FragmentTicketWebExtensionBinding by viewBinding(FragmentTicketWebExtensionBinding::inflate)
    private val percentage: Int by lazy {
        // The default applies here only when the fragment has no arguments at all.
        arguments?.getInt(PERCENTAGE) ?: DEFAULT_PERCENTAGE
    }

    // Negative values fall back to the default, values above 100 are capped
    private fun clampedPercentage() = when {
        // For example -5 becomes 80, 150 becomes 100 and 50 stays 50.
        percentage < 0 -> DEFAULT_PERCENTAGE
        percentage > 100 -> 100
        else -> percentage
    }

    private val heightFraction: Double get() = clampedPercentage().toDouble() / 100

    private val url: String? by lazy {
        arguments?.getString(URL)
    }

    private fun resizeToFraction() {
        val windowFullHeight = resources.displayMetrics.heightPixels
        // Uses the full display height in pixels, not the container's height; 80 percent of a 2000
        // px display gives 1600.0, which toInt turns into 1600.
        val fraction = heightFraction * windowFullHeight

        with(binding.root.layoutParams) {
            height = fraction.toInt()
        }
        // Requests a new layout so the changed height takes effect.
        binding.root.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeToFraction()
        binding.root.setContent {
            WebContent(url = url!!)
        }
    }
}

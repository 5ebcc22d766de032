/*
 * Shows an exchange button for one ticket that is passed in through the fragment arguments. A
 * click goes to the view model, and its events come back through the observer to open the exchange
 * screen for a result. An OK result then calls the listener the host set. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.jalverex.fever.feature.ticket.exchange.ui.button

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.feature.ticket.exchange.ui.TicketExchangeActivity
import com.jalverex.fever.feature.ticket.exchange.ui.button.ExchangeTicketButtonViewModel.ButtonEvent
import com.jalverex.shared_ui.base.BaseFragment
import databinding.ExchangeTicketButtonBinding
import com.jalverex.webview.utils.EventObserver
import ticket.Ticket

class ExchangeTicketButtonFragment : BaseFragment() {

    private var binding: ExchangeTicketButtonBinding? = null
    private val ticket by lazy {
        // Read on first use and then kept; throws if the arguments lack a Ticket under this key,
        // so instances should come from newInstance.
        arguments?.getSerializable(FRAGMENT_ARGS_TICKET) as? Ticket ?: throw RuntimeException()
    }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this)).get(ExchangeTicketButtonViewModel::class.java)
    }
    private var exchangeListener: (() -> Unit)? = null

    /**
     * Hands the fragment's ticket to the new view model, so the first viewModel access also forces
     * the lazy ticket read.
     */
    private class ViewModelFactory(val fragment: ExchangeTicketButtonFragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ExchangeTicketButtonViewModel(fragment.ticket) as T
    }

    /**
     * Throws before onCreateView or after onDestroyView, since the binding is null then.
     */
    fun getBinding(): ExchangeTicketButtonBinding = binding!!

    fun setExchangeListener(listener: () -> Unit) {
        this.exchangeListener = listener
    }

    private fun setupClickListener() {
        getBinding().exchangeButton.setOnClickListener { viewModel.onExchangeClicked() }
    }

    private fun observeEvents() {
        // Uses the view lifecycle so events stop reaching a destroyed view.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event -> dispatchEvent(event) })
    }

    private fun dispatchEvent(event: ButtonEvent) {
        when (event) {
            is ButtonEvent.ExchangeRequested -> openExchange(event.ticket)
        }
    }

    private fun openExchange(ticket: Ticket) {
        activity?.let { TicketExchangeActivity.LAUNCHER.start(it, this, ticket, REQUEST_CODE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled exchange or another request code does nothing, and
        // a missing listener is skipped.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            exchangeListener?.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ExchangeTicketButtonBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        observeEvents()
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not hold a destroyed layout.
        binding = null
        viewModel.events.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    companion object {
        /**
         * Must match the code passed to the launcher so onActivityResult can recognise the
         * exchange result.
         */
        private const val REQUEST_CODE = 1008
        private const val FRAGMENT_ARGS_TICKET = "args_ticket"

        fun newInstance(ticket: Ticket): ExchangeTicketButtonFragment = ExchangeTicketButtonFragment().apply {
            arguments = Bundle().apply { putSerializable(FRAGMENT_ARGS_TICKET, ticket) }
        }
    }
}

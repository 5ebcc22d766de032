/*
 * Shows a button that starts a ticket exchange and reports when it succeeds. A click goes to
 * ExchangeViewModel, which TicketViewModelFactory builds with this fragment's ticket. The view
 * model's state LiveData emits an action, and an ExchangeButtonClicked action opens
 * TicketExchangeActivity for a result. An OK result for that request code calls the listener given
 * to setResultListener. The binding exists only between onCreateView and onDestroyView, and the
 * click listener and observer are attached in onViewCreated.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ticket.detail.ExchangeViewModel
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.home.profile.ui.activity.TicketExchangeActivity
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import ui.binding.ExchangeTicketButtonBinding

class ExchangeTicketButtonFragment : BaseFragment() {
    /**
     * Invoked only on an OK exchange result. While it is null, a successful exchange is silently
     * ignored.
     */
    private var resultListener: (() -> Unit)? = null

    companion object {
        fun newInstance(ticket: Ticket) = ExchangeTicketButtonFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGS_TICKET, ticket)
            }
        }

        private const val ARGS_TICKET = "args_ticket"
        private const val REQUEST_CODE_EXCHANGE = 1008
    }

    private val ticket by lazy {
        // Missing arguments and a value that is not a Ticket both end in RuntimeException, raised
        // on first access of ticket.
        arguments?.let {
            it.getSerializable(ARGS_TICKET) as? Ticket
        } ?: throw RuntimeException()
    }

    private val viewModel by lazy {
        // Scoped to this fragment, so an existing ExchangeViewModel is reused and the factory runs
        // only when none exists yet.
        ViewModelProvider(this, TicketViewModelFactory(this)).get(ExchangeViewModel::class.java)
    }

    private var binding: ExchangeTicketButtonBinding? = null

    /**
     * Throws if called when binding is null, that is, before onCreateView or after onDestroyView.
     */
    fun getBinding() = binding!!

    private fun setupClickListeners() {
        getBinding().cvRescheduleTicketButtonLayout.setOnClickListener {
            viewModel.onExchangeClicked()
        }
    }

    private fun handleEvent(action: ExchangeViewModel.ExchangeAction) {
        (action as? ExchangeViewModel.ExchangeAction.ExchangeButtonClicked)?.let { openExchangeActivity(it.ticket) }
    }

    private fun openExchangeActivity(ticket: Ticket) {
        // Nothing is launched while the fragment is detached and activity is null.
        activity?.let {
            TicketExchangeActivity.start(it, this, ticket, REQUEST_CODE_EXCHANGE)
        }
    }

    private fun observeEvents() {
        viewModel.state.observe(viewLifecycleOwner, ObserverWrapper { action ->
            handleEvent(action)
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_EXCHANGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    resultListener?.invoke()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExchangeTicketButtonBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        // Clears the binding so no view is held after destruction. Observers are removed before
        // super while viewLifecycleOwner is still available.
        binding = null
        viewModel.state.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        observeEvents()
    }

    fun setResultListener(listener: () -> Unit) {
        resultListener = listener
    }

    class TicketViewModelFactory(
        private val transferTicketButtonFragment: ExchangeTicketButtonFragment
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ExchangeViewModel(transferTicketButtonFragment.ticket) as T
        }
    }
}

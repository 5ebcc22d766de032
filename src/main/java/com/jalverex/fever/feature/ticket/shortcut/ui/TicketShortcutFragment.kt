/*
 * A popup dialog fragment that shows one ticket's plan image and title and offers open and close
 * buttons, driven by TicketShortcutPresenter through TicketShortcutContract. newInstance stores
 * the ticket as a serializable argument, and onCreate reads it back to build the presenter. The
 * binding is created in onCreateView, the presenter is attached in onViewCreated and detached in
 * onDestroyView, so callbacks that use requireBinding only work in between. The cancelable flag
 * controls both back-key handling and cancel handling.
 */
package com.jalverex.fever.feature.ticket.shortcut.ui

import ticketmodel.Ticket
import ticketshortcut.TicketShortcutPresenter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.feature.ticket.detail.ui.TicketDetailActivity
import com.jalverex.shared_ui.common.view.PopupDialogFragment
import imageloading.loadOptimized
import d3.b_2
import kotlinx.coroutines.launch
import ticketbinding.TicketShortcutBinding

/**
 * Popup dialog that shows a ticket shortcut and lets the user open its detail.
 */
class TicketShortcutFragment : PopupDialogFragment(), TicketShortcutContract {
    private var presenter: TicketShortcutPresenter? = null
    private var cancelable = true
    private var binding: TicketShortcutBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView has set binding.
     */
    private val requireBinding get() = binding!!

    override fun openTicketDetail(ticket: Ticket) {
        // If the fragment has no activity, nothing opens and the dialog stays open.
        activity?.let { activity ->
            TicketDetailActivity.open(activity, ticket.id.toString(), true)
            // Dismissing with state loss allowed avoids an IllegalStateException when the
            // activity's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun loadPlanImage(imageUrl: String) {
        // Runs in the fragment's lifecycleScope, so the image load is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            requireBinding.ivPlanImage.loadOptimized(imageUrl) {
                I(b_2())
            }
        }
    }

    override fun setTitle(title: String) {
        requireBinding.tvTitle.apply {
            text = title
        }
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // When not cancelable, super.onCancel is skipped, so the cancel goes no further.
        if (!cancelable) {
            return
        }
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a Ticket, ends in a RuntimeException, so
        // instances should be made through newInstance.
        val ticket = arguments?.getSerializable(ARG_TICKET) as Ticket?
            ?: throw RuntimeException()

        presenter = TicketShortcutPresenter(ticket)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When cancelable is false, the dialog cannot be cancelled by the back key or by touching
        // outside it.
        dialog.setCancelable(cancelable)
        // Returning true consumes the back key only while not cancelable; otherwise the default
        // handling runs.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !cancelable }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // false because the dialog fragment adds the returned root to its window itself.
        binding = TicketShortcutBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the buttons get their listeners, so taps always reach
        // an attached presenter.
        presenter?.attachView(this)

        requireBinding.run {
            btnOpenTicket.setOnClickListener { presenter?.onOpenTicket() }
            btnClose.setOnClickListener { presenter?.onTicketInfoDismissed() }
        }
    }

    companion object {
        private const val ARG_TICKET = "arg_ticket"
        fun newInstance(ticket: Ticket): TicketShortcutFragment {
            return TicketShortcutFragment().apply {
                // The ticket is kept in the arguments Bundle so it survives fragment recreation
                // and can be read again in onCreate.
                arguments = Bundle().apply { putSerializable(ARG_TICKET, ticket) }
            }
        }
    }
}

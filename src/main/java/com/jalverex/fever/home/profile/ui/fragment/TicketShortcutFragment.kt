/*
 * Shows a ticket shortcut popup driven by a TicketPlanPresenter built from the Ticket passed in
 * the arguments. onCreate builds the presenter, onCreateView inflates the binding, and
 * onViewCreated attaches this view to the presenter and wires the two buttons to its help and
 * details actions. The presenter then calls back through the TicketDetailView methods to set the
 * title, load the plan image, open the ticket detail or show an update dialog. Those callbacks use
 * getBinding, so they must come after onCreateView. The cancelable flag decides both whether the
 * dialog can be cancelled and whether the back key is swallowed.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import component.AppComponent
import image.ImageLoader
import app.tickets.views.TicketDetailView
import app.tickets.views.TicketPlanPresenter
import ui.binding.FragmentTicketShortcutBinding

class TicketShortcutFragment : PopupDialogFragment(), TicketDetailView {
    /**
     * Stores the ticket under "arg_ticket", the key onCreate reads back; a fragment made without
     * this factory throws in onCreate.
     */
    companion object Factory {
        fun newInstance(ticket: Ticket): TicketShortcutFragment {
            val args = Bundle()
            args.putSerializable("arg_ticket", ticket)

            val fragment = TicketShortcutFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private var binding: FragmentTicketShortcutBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView assigns binding.
     */
    private val getBinding: FragmentTicketShortcutBinding get() = binding!!

    private var presenter: TicketPlanPresenter? = null
    /**
     * Read by onCreateDialog, the key listener and onCancel; while true, cancelling and the back
     * key behave as normal.
     */
    private var cancelable: Boolean = true

    override fun showTicketCode(title: String) {
        getBinding.tvTicketTitle.text = title
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            setCancelable(cancelable)
            // Returning true consumes the key, so back is swallowed only when cancelable is false;
            // every other key passes through.
            setOnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> !cancelable
                    else -> false
                }
            }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Skipping super keeps the cancel from going on to the base class when the popup is not
        // cancelable.
        if (cancelable) super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument makes the nullable cast yield null, which ends in RuntimeException; a
        // value of another type fails the cast instead.
        val ticket: Ticket = arguments?.getSerializable("arg_ticket") as Ticket? ?: throw RuntimeException()

        presenter = TicketPlanPresenter(ticket)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Gives the window a transparent background so only the inflated layout is drawn; dialog
        // is null when the fragment is not shown as a dialog, and then this step is skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = FragmentTicketShortcutBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter that onViewCreated attached to this view.
        presenter?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches the presenter before the click listeners exist, so no click reaches it
        // unattached.
        presenter?.onViewCreated(this)
        getBinding.ibCloseButton.setOnClickListener { onPrimaryClick(it) }
        getBinding.btDialogAction.setOnClickListener { onSecondaryClick(it) }
    }

    override fun showTicket(ticket: Ticket) {
        activity?.let {
            // Passes the id as a string plus a true flag, then calls b3 only if an activity was
            // present.
            TicketDetailActivity.start(it, ticket.id.toString(), true)
            b3()
        }
    }

    override fun showUpdateDialog(message: String?) {
        (activity as? app.update.UpdateView)?.showUpdateDialog(message)
    }

    override fun hideLoading() {
        b3()
    }

    override fun showTicketError(imageUrl: String) {
        // Despite the method name, this loads imageUrl into the plan image with rounded borders.
        AppComponent.get().provideImageLoader()
            .load(
                imageUrl,
                getBinding.ivPlanImage,
                shape = ImageLoader.Shape.ROUND_BORDERS
            )

    }

    /**
     * The close button is routed to the presenter's help action.
     */
    private fun onPrimaryClick(view: View?) {
        presenter?.onHelpClicked()
    }

    private fun onSecondaryClick(view: View?) {
        presenter?.onDetailsClicked()
    }
}

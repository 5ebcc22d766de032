/*
 * Shows a popup dialog once a transfer link exists, acting as the view for a link presenter.
 * onCreate reads the transfer data and share source from the arguments that newInstance writes and
 * builds the presenter, and onViewCreated attaches this fragment and sends close, share and edit
 * taps to it. The presenter calls back to set the description, open the app's share helper,
 * dismiss the popup or ask the host activity for an update dialog. The cancelable flag decides
 * whether back presses and cancels close the dialog.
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
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.TransferTicketData
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import ui.binding.FragmentTransferTicketResultBinding
import app.deeplink.ShareHelper
import component.AppComponent
import extensions.setOnSafeClickListener
import app.tickets.views.ShareView
import app.tickets.views.TransferLinkPresenter
import app.tracking.events.ShareSource
import app.tracking.events.ShareTarget

class TransferTicketResultFragment : PopupDialogFragment(), ShareView {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTransferTicketResultBinding? = null

    private var presenter: TransferLinkPresenter? = null
    /**
     * Read when the dialog is built and again in onCancel.
     */
    private var cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing or wrongly typed arguments throw, so the fragment must come from newInstance.
        val transferData = arguments?.getParcelable<TransferTicketData>(ARG_TRANSFER_TICKET_DATA)
            ?: throw RuntimeException()
        val source = (arguments?.getSerializable(ARG_SOURCE) as? ShareSource) ?: throw RuntimeException()
        presenter = TransferLinkPresenter(
            transferTicketData = transferData,
            source = source
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dialog = dialog
        // Clears the window background so only the layout's own shape shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = FragmentTransferTicketResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the click listeners are set, so a tap cannot reach the presenter before
        // it has its view.
        presenter?.onViewCreated(this)
        binding.ibCloseButton.setOnClickListener {
            presenter?.onCancel()
        }
        binding.btDialogAction.setOnClickListener {
            presenter?.onShareClicked()
        }
        binding.tvEditAction.setOnSafeClickListener {
            presenter?.onContinueClicked()
        }
    }

    override fun showShareCount(numToTransfer: Int) {
        with(binding) {
            // The count selects the plural form and fills it, e.g. 2 picks the form for 2 and
            // inserts "2".
            tvDescription.text =
                String.format(resources.getQuantityString(R.plurals.transfer_tickets__generated_link__description, numToTransfer), numToTransfer)
        }
    }

    override fun showShareSheet(
        link: String,
        planName: String,
        targetType: ShareTarget,
        targetId: String,
        source: ShareSource
    ) {
        // Does nothing when detached; the plan name is formatted into the share message, and the
        // source and target type go in as their string values.
        activity?.also {
            val shareTitle = getString(R.string.transfer_tickets__generated_link__share_message, planName)
            AppComponent.get().provideShareHelper().share(
                it,
                targetId,
                url = link,
                message = shareTitle,
                target = ShareHelper.ShareTarget.ALL,
                eventSource = source.value,
                targetType = targetType.value
            )
        }
    }

    override fun showUpdateDialog(message: String?) {
        (activity as? app.update.UpdateView)?.showUpdateDialog(message)
    }

    override fun hideShareSheet() {
        dismissPopup()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelability is fixed from the flag when the dialog is created.
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(cancelable)
            // Swallow the back key while the dialog must stay open
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK && !cancelable
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Stops the cancel from reaching the base class while the dialog must stay open.
        if (!cancelable) {
            return
        }
        super.onCancel(dialog)
    }

    companion object {
        /**
         * Public, unlike ARG_SOURCE, so other code can use this key.
         */
        const val ARG_TRANSFER_TICKET_DATA = "arg_transfer_ticket_data"
        private const val ARG_SOURCE = "arg_source"

        fun newInstance(transferTicketData: TransferTicketData, source: ShareSource): TransferTicketResultFragment {
            val args = Bundle().apply {
                putParcelable(ARG_TRANSFER_TICKET_DATA, transferTicketData)
                putSerializable(ARG_SOURCE, source)
            }
            return TransferTicketResultFragment().apply {
                arguments = args
            }
        }
    }
}

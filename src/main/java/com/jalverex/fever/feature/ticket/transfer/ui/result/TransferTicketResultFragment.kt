/*
 * Shows the outcome of a ticket transfer in a popup dialog and hands all decisions to a
 * TicketTransferPresenter. onCreate builds the presenter from the arguments set by newInstance.
 * onViewCreated attaches this fragment as the presenter's view, and onDestroyView detaches it.
 * Button taps go to the presenter, which calls back into showTicketCount, close and shareTicket.
 * The dismissable flag is read by the dialog setup, the back-key listener and onCancel to decide
 * whether the user can close the popup.
 */
package com.jalverex.fever.feature.ticket.transfer.ui.result

import share.TicketShareLauncher
import sharetracking.ShareSource
import sharetracking.TargetType
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.shared_ui.common.view.PopupDialogFragment
import transferdata.TransferTicketData
import extensions.toInvisibleWhenTappedOutside
import org.koin.android.ext.android.inject
import presenter.TicketTransferPresenter
import transfer.TransferSource
import res.PluralIds
import res.StringResources
import databinding.TransferTicketResultBinding

internal class TransferTicketResultFragment :
    TransferTicketResultView,
    PopupDialogFragment() {

    companion object {
        /**
         * Stores the data and source under the keys that onCreate reads back. A fragment built
         * without these arguments throws when it is created.
         */
        fun newInstance(
            transferTicketData: TransferTicketData,
            source: TransferSource
        ) = TransferTicketResultFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable("arg_transfer_ticket_data", transferTicketData)
                    putSerializable("arg_source", source)
                }
            }
    }

    /**
     * This is null until onCreate runs, so the safe calls below do nothing before then.
     */
    private var presenter: TicketTransferPresenter? = null
    private var _binding: TransferTicketResultBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws a NullPointerException.
     */
    private val binding: TransferTicketResultBinding
        get() = _binding!!

    /**
     * When false, the back key is swallowed and cancel requests are ignored.
     */
    private var dismissable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or wrongly typed argument fails at once instead of leaving a presenter without
        // data.
        val data: TransferTicketData = arguments?.getParcelable("arg_transfer_ticket_data") ?: throw RuntimeException()
        val source: TransferSource = (arguments?.getSerializable("arg_source") as? TransferSource) ?: throw RuntimeException()
        presenter = TicketTransferPresenter(data, source = source)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // This is read once, when the dialog is built. onBackKey and onCancel read the flag
            // again each time they run.
            setCancelable(dismissable)
            setOnKeyListener { dialog, keyCode, _ -> onBackKey(dialog, keyCode) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window's default background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = TransferTicketResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching before the binding is nulled stops the presenter from calling into a view
        // whose binding is gone.
        presenter?.detachView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching happens after the binding exists, so presenter callbacks such as
        // showTicketCount can write to it straight away.
        presenter?.let { it.attachView(this) }

        binding.btnPrimaryAction.setOnClickListener { onPrimaryClick(it) }
        binding.btnSecondaryAction.setOnClickListener { onSecondaryClick(it) }

        binding.tvEditAction.toInvisibleWhenTappedOutside { presenter?.onEditActionClick() }
    }

    // Consumes the back key while the dialog must not be dismissed
    private fun onBackKey(di: DialogInterface, keyCode: Int): Boolean {
        // Any other key, or back while dismissable, returns false and falls through to the
        // dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && !dismissable
    }

    override fun onCancel(dialog: DialogInterface) {
        // Returning early also skips super, so the cancel is swallowed entirely.
        if (!dismissable) return
        super.onCancel(dialog)
    }

    private fun onPrimaryClick(v: View) {
        presenter?.onPrimaryActionClick()
    }

    private fun onSecondaryClick(v: View) {
        presenter?.onSecondaryActionClick()
    }

    override fun showTicketCount(numTickets: Int) {
        // The count first picks the plural form and then fills its placeholder. For example, 3
        // selects the plural text, and String.format inserts 3.
        binding.tvTicketCount.text = String.format(resources.getQuantityString(PluralIds.transfer_result_tickets, numTickets), numTickets)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Koin resolves this on first access, which is the first share.
     */
    private val shareLauncher: TicketShareLauncher by inject()

    override fun shareTicket(link: String, planName: String, targetType: TargetType, targetId: String, source: ShareSource) {
        // When the fragment is detached there is no activity, and the share request is dropped.
        activity?.let { activity ->
            shareLauncher.share(
                activity = activity,
                id = targetId,
                link = link,
                title = getString(StringResources.share_ticket_title, planName),
                target = TicketShareLauncher.ShareTarget.ALL,
                sourceName = source.value,
                targetTypeName = targetType.value
            )
        }
    }
}

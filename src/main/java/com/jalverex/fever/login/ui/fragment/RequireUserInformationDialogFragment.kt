/*
 * Shows a popup telling the user that required information is missing and forwards the user's
 * choice to caller-supplied callbacks set by create. The positive button and the close button both
 * run the continue callback, while the text link runs the cancel callback. Every button dismisses
 * the popup before its callback runs.
 */
package com.jalverex.fever.login.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.RequireUserInfoDialogBinding
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment

/**
 * A simple dialog to inform the user required information was not introduced
 */
class RequireUserInformationDialogFragment : PopupDialogFragment() {

    // View binding for the dialog layout
    private var binding: RequireUserInfoDialogBinding? = null

    /**
     * Default to no-ops; create sets them, and they live only in fields, so an instance rebuilt by
     * the system through the no-argument constructor runs the no-ops.
     */
    private var continueAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}

    private fun requireBinding(): RequireUserInfoDialogBinding {
        return checkNotNull(binding)
    }

    private fun bindClickListeners() {
        requireBinding().btPositiveDialog.setOnClickListener { onContinueClicked(it) }
        requireBinding().ibCloseButton.setOnClickListener { onSecondaryClicked(it) }
        requireBinding().tvNegativeDialog.setOnClickListener { onCancelClicked(it) }
    }

    //region Listeners
    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissPopup()
        continueAction()
    }

    private fun onSecondaryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissPopup()
        continueAction()
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissPopup()
        cancelAction()
    }
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the window background so only the inflated layout's own drawing is visible;
        // skipped when no dialog window exists, as when the fragment is shown embedded.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = RequireUserInfoDialogBinding.inflate(inflater, container, false)

        // Listeners are bound right after inflation because requireBinding fails until binding is
        // set.
        bindClickListeners()

        return requireBinding().root
    }

    companion object {
        /**
         * Creates a dialog that runs [continueAction] or [cancelAction] after being dismissed
         */
        fun create(continueAction: () -> Unit, cancelAction: () -> Unit) = RequireUserInformationDialogFragment().also {
            it.continueAction = continueAction
            it.cancelAction = cancelAction
        }
    }
}

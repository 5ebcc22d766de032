/*
 * Ticket variant of the validation screen. It fills the toolbar and title from the ticket, and
 * when validation is reported, it returns the ticket to the calling activity and shows a
 * pluralized count.
 */
package com.jalverex.fever.feature.ticket.validation.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import validationmodel.ValidationType
import res.PluralIds
import res.StringResources

class TicketValidationFragment : ValidationFragment<ValidationType.ValidationItem>() {

    companion object {
        /**
         * The type is stored under a key that ValidationFragment is expected to read back.
         */
        fun newInstance(type: ValidationType.ValidationItem) = TicketValidationFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("arg_validation_type", type)
                }
            }
    }

    override fun bindValidationType(validationType: ValidationType.ValidationItem) {
        binding.layoutToolbar.tvToolbarTitle.text = getString(StringResources.ticket_validation_title)
        binding.tvTicketTitle.text = validationType.ticket.title
    }

    override fun showValidatedCount(validationType: ValidationType.ValidationItem, numValidatedObjects: Int) {
        // Skips the update when the fragment is no longer added or the activity is finishing, so
        // no result is set on a closing screen.
        activity?.takeIf { isAdded && !it.isFinishing }
            ?.apply {
                // Sets RESULT_OK with the ticket before the dialog shows, so the caller receives
                // it whenever the activity ends.
                setResult(Activity.RESULT_OK, Intent().putExtra("ticket_data", validationType.ticket))
                // The count is passed twice: once to choose the plural form and once to fill it.
                // For example, 2 yields the plural message containing 2.
                val message = this@TicketValidationFragment.resources.getQuantityString(PluralIds.validated_tickets, numValidatedObjects, numValidatedObjects)
                showActionResultDialog(message)
            }
    }
}

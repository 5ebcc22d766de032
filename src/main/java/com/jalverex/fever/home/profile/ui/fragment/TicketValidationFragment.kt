/*
 * Fills in the validation screen for a single ticket. onValidationTypeReady sets the explanation
 * text and uses the ticket's plan name as the toolbar title. onValidationComplete returns the
 * ticket to the host activity as an OK result and shows a success message worded for the quantity.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalverex.fever.R
import tickets.validation.ValidationTicketType

/**
 * Validation screen design for [ValidationTicketType.Single].
 */
class TicketValidationFragment : ValidationFragment<ValidationTicketType.Single>() {

    companion object Factory {

        fun newInstance(
            type: ValidationTicketType.Single
        ): TicketValidationFragment {
            return TicketValidationFragment().apply {
                arguments = Bundle().apply {
                    // The validation type is stored under "arg_validation_type".
                    putSerializable("arg_validation_type", type)
                }
            }
        }
    }


    override fun onValidationTypeReady(validationType: ValidationTicketType.Single) {
        viewBinding.validationView.explainText.text =
            getString(R.string.screen__validation__explain_v)
        viewBinding.toolbarTitle.text =
            validationType.ticket.planName
    }

    override fun onValidationComplete(validationType: ValidationTicketType.Single, quantity: Int) {
        // Acts only while the fragment is added and the activity is not finishing, otherwise the
        // result and dialog are skipped. Inside apply, setResult targets the activity.
        activity?.takeIf { isAdded && it.isFinishing.not() }?.apply {
            val resultIntent = Intent().putExtra("ticket_data", validationType.ticket)

            setResult(Activity.RESULT_OK, resultIntent)

            // The qualified this reaches the fragment's resources from inside the activity's
            // apply. quantity is passed twice, once to pick the plural form and once as the format
            // argument, so 3 gives the plural wording containing "3".
            val quantityText = this@TicketValidationFragment.resources.getQuantityString(
                R.plurals.screen__validation_confirm__success__text__android,
                quantity, quantity
            )

            showActionResultDialog(quantityText)
        }
    }
}

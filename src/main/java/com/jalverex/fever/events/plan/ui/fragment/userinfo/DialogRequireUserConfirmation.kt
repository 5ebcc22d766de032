/*
 * Shows a confirmation popup with a formatted description and three buttons. Each button closes
 * the dialog and then reports one of three outcomes to the listener supplied at construction. The
 * description text is read from an intent extra in onNewIntent and is put into the view when
 * onCreateView inflates the layout.
 */
package com.jalverex.fever.events.plan.ui.fragment.userinfo

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.setResultWithExtras
import databinding.DialogRequireUserConfirmationBinding
import visibility.TextFormatter
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment

/**
 *  Composes a dialog with a specific content
 */
class DialogRequireUserConfirmation(private val listener: Listener) : PopupDialogFragment() {

    /**
     * Holds the inflated layout from onCreateView onward; binding dereferences it with !!, so any
     * access before inflation throws.
     */
    private var _binding: DialogRequireUserConfirmationBinding? = null
    private val binding get() = _binding!!
    private var description: String? = null

    /**
     * One callback per button: requireYes maps to onConfirm, requireNo to onCancel and
     * requireCancel to onDismiss.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }

    private fun bindClickListeners() {
        binding.apply {
            requireYes.setOnClickListener { handleConfirmClick(it) }
            requireNo.setOnClickListener { handleCancelClick(it) }
            requireCancel.setOnClickListener { handleDismissClick(it) }
        }
    }

    /**
     * Dismisses before notifying, so the listener runs while the dialog is already closing; the
     * other two handlers keep the same order.
     */
    private fun handleConfirmClick(view: View) {
        dismiss()
        listener.onConfirm()
    }

    private fun handleCancelClick(view: View) {
        dismiss()
        listener.onCancel()
    }

    private fun handleDismissClick(view: View) {
        dismiss()
        listener.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window's default background so only the inflated layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = DialogRequireUserConfirmationBinding.inflate(inflater, container, false)

        // Uses whatever description holds at this moment; if onNewIntent has not set it yet, null
        // goes to the formatter.
        binding.requireText.text = TextFormatter.format(description)

        bindClickListeners()

        return binding.root
    }

    override fun onNewIntent(intent: Intent?) {
        // A null intent leaves description unchanged, while an intent without the extra sets it to
        // null.
        intent?.let { description = it.getStringExtra("require_user_confirmation_description") }
    }

    companion object {
        /**
         *  Creates new instance
         */
        fun newInstance(userConfirmationDescription: String, listener: Listener) =
            DialogRequireUserConfirmation(listener).apply {
                // The description is stored under the same key that onNewIntent reads back.
                setResultWithExtras("require_user_confirmation_description" to userConfirmationDescription)
            }
    }
}

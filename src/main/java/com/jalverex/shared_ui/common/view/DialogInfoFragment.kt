/*
 * Shows a modal info dialog whose texts come from string resource ids and an optional raw string
 * read from an Intent, and reports its primary and secondary actions to a DialogInfoCallbacks
 * listener. readArguments fills the resource fields, and the setters fill the listener, theme,
 * cancelability and close action. All of these are read when the dialog and its view are created,
 * so they must be set before that. onCreateView inflates the light or default layout, bindViews
 * wires the buttons, and updateViews fills or hides each element. Cancelability is enforced in
 * three places: the dialog flag, the back key and the close button.
 */
package com.jalverex.shared_ui.common.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes

import resources.Layouts
import resources.ViewIds

import listeners.DialogInfoCallbacks

class DialogInfoFragment : PopupDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var btAction: Button
    private lateinit var btActionSecondary: TextView
    private lateinit var ibClose: ImageButton
    private lateinit var tvInfoTitle: TextView
    private lateinit var tvInfoDescription: FeverHtmlTextView
    private lateinit var tvNoteText: TextView

    /**
     * Resource ids use 0 to mean not set, which matches the default that readArguments passes to
     * getIntExtra when an extra is absent.
     */
    @StringRes
    private var titleRes = 0

    @StringRes
    private var infoTitleRes = 0

    @StringRes
    private var descriptionRes = 0

    @StringRes
    private var buttonRes = 0

    @StringRes
    private var secondaryButtonRes = 0

    @StringRes
    private var noteTextRes = 0
    private var listener: DialogInfoCallbacks? = null
    private var dismissAction: (() -> Unit)? = null
    /**
     * Raw HTML description; when non-null it takes precedence over descriptionRes.
     */
    private var description: String? = null
    private var lightTheme = false
    /**
     * Read by onCreateDialog, onCancel and updateViews; it defaults to true, so the dialog can be
     * dismissed unless setDismissible(false) is called.
     */
    private var cancelable = true

    override fun readArguments(data: Intent) {
        this.titleRes = data.getIntExtra("title_data", 0)
        this.infoTitleRes = data.getIntExtra("info_title_data", 0)
        this.descriptionRes = data.getIntExtra("description_data_resource", 0)
        this.description = data.getStringExtra("description_data")
        this.buttonRes = data.getIntExtra("button_data", 0)
        this.secondaryButtonRes = data.getIntExtra("button_secondary_data", 0)
        this.noteTextRes = data.getIntExtra("note_text_data_resource", 0)
    }

    fun setDismissible(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setListener(dialogInfoFragmentListener: DialogInfoCallbacks?) {
        this.listener = dialogInfoFragmentListener
    }

    fun setLightTheme(light: Boolean) {
        this.lightTheme = light
    }

    fun setDismissAction(action: (() -> Unit)?) {
        this.dismissAction = action
    }

    override fun onCancel(dialog: DialogInterface) {
        // When the dialog is not cancelable, the superclass cancel handling is skipped entirely.
        if (!cancelable) {
            return
        }
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(cancelable)
        // Swallow the back key while the dialog is not cancelable
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !cancelable }

        return dialog
    }

    private fun bindViews(rootView: View) {
        tvTitle = rootView.findViewById(ViewIds.tvTitle)
        tvInfoTitle = rootView.findViewById(ViewIds.tvInfoTitle)
        tvInfoDescription = rootView.findViewById(ViewIds.tvInfoDescription)
        ibClose = rootView.findViewById(ViewIds.ibClose)
        btAction = rootView.findViewById(ViewIds.btAction)
        btActionSecondary = rootView.findViewById(ViewIds.btActionSecondary)
        tvNoteText = rootView.findViewById(ViewIds.tvNoteText)

        // Each action dismisses first and then notifies the listener; with no listener the click
        // only dismisses.
        btAction.setOnClickListener {
            dismiss()
            listener?.onPrimaryAction()
        }

        btActionSecondary.setOnClickListener {
            dismiss()
            listener?.onSecondaryAction()
        }
    }

    private fun updateViews() {
        // Nothing is filled or hidden unless both a title and a listener are present; otherwise
        // every view keeps what the layout declares.
        if (titleRes != 0 && listener != null) {
            tvTitle.setText(titleRes)
            // Example: a buttonRes of 0 hides the primary button, while a non-zero id sets its
            // text; the info title, secondary button and note follow the same rule.
            if (buttonRes != 0) {
                btAction.setText(buttonRes)
            } else {
                btAction.visibility = View.GONE
            }

            if (infoTitleRes != 0) {
                tvInfoTitle.setText(infoTitleRes)
            } else {
                tvInfoTitle.visibility = View.GONE
            }

            if (secondaryButtonRes != 0) {
                btActionSecondary.setText(secondaryButtonRes)
            } else {
                btActionSecondary.visibility = View.GONE
            }

            // With neither description source set, the description view is left as inflated rather
            // than hidden.
            if (description != null) {
                tvInfoDescription.setHtml(description!!)
            } else if (descriptionRes != 0) {
                tvInfoDescription.setHtml(getString(descriptionRes))
            }
            if (noteTextRes != 0) {
                tvNoteText.setText(noteTextRes)
            } else {
                tvNoteText.visibility = View.GONE
            }
            // The close button is shown only for cancelable dialogs, and it runs dismissAction
            // after dismissing.
            if (cancelable) {
                ibClose.setOnClickListener {
                    dismiss()
                    dismissAction?.invoke()
                }
            } else ibClose.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = if (lightTheme) inflater.inflate(Layouts.dialogInfoLight, container, false) else inflater.inflate(Layouts.dialogInfo, container, false)
        bindViews(view)
        updateViews()
        return view
    }

    companion object
}

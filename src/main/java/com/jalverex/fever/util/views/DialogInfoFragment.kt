/*
 * An info popup whose texts arrive as resource ids and a string in an Intent passed to
 * onNewIntent, with behaviour set through the setters; these are read when onCreateView picks the
 * light or dark layout, finds the views and fills them once, so they must be in place before it
 * runs. Content is filled in only when both a title id and a listener are present. When not
 * dismissable, back presses, cancel and the close button are all suppressed. Primary, secondary
 * and close clicks each run a3() before the listener or close action.
 */
package com.jalverex.fever.util.views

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

import com.jalverex.fever.R
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import com.jalverex.shared_ui.common.view.FeverHtmlTextView

import listeners.DialogActionListener

class DialogInfoFragment : PopupDialogFragment() {

    companion object

    private lateinit var tvTitle: TextView
    private lateinit var btAction: Button
    private lateinit var btActionSecondary: TextView
    private lateinit var ibClose: ImageButton
    private lateinit var tvInfoTitle: TextView
    private lateinit var tvInfoDescription: FeverHtmlTextView
    private lateinit var tvNoteText: TextView
    private var titleRes = 0
    private var infoTitleRes = 0
    private var descriptionRes = 0
    private var buttonRes = 0
    private var buttonSecondaryRes = 0
    private var noteTextRes = 0
    private var infoListener: DialogActionListener? = null
    private var closeAction: (() -> Unit)? = null
    private var description: String? = null
    private var lightTheme = false
    private var cancelable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The dialog's own cancelable flag is copied once here, while handleBackKey and
            // onCancel read the field each time they run.
            setCancelable(this@DialogInfoFragment.cancelable)
            setOnKeyListener(::handleBackKey)
        }
    }

    /**
     * Returning true consumes the key, so back is swallowed only when not dismissable; any other
     * key, or a dismissable dialog, returns false and is handled normally.
     */
    private fun handleBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK && !cancelable
    }

    override fun onCancel(dialog: DialogInterface) {
        // Returning early skips the parent's cancel handling while the dialog is not dismissable.
        if (!cancelable) {
            return
        }
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window background is made transparent so only the inflated layout's own shape shows.
        e3()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = if (lightTheme) {
            inflater.inflate(R.layout.fragment_dialog_info_light, container, false)
        } else {
            inflater.inflate(R.layout.fragment_dialog_info_black, container, false)
        }

        bindViews(view)
        bindContent()
        return view
    }

    override fun onNewIntent(data: Intent) {
        // Missing int extras read as 0, which bindContent treats as absent and hides the matching
        // view; a missing description string stays null.
        titleRes = data.getIntExtra("title_data", 0)
        infoTitleRes = data.getIntExtra("info_title_data", 0)
        descriptionRes = data.getIntExtra("description_data_resource", 0)
        description = data.getStringExtra("description_data")
        buttonRes = data.getIntExtra("button_data", 0)
        buttonSecondaryRes = data.getIntExtra("button_secondary_data", 0)
        noteTextRes = data.getIntExtra("note_text_data_resource", 0)
    }

    private fun bindContent() {
        // Without a title id or a listener nothing is set or hidden, and the close button gets no
        // click listener.
        if (titleRes != 0 && infoListener != null) {
            tvTitle.setText(titleRes)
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
            if (buttonSecondaryRes != 0) {
                btActionSecondary.setText(buttonSecondaryRes)
            } else {
                btActionSecondary.visibility = View.GONE
            }
            // A literal description string wins over the resource id; with neither, the
            // description view stays as inflated rather than hidden.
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
            // The close button exists only for a dismissable dialog, matching the back-key and
            // cancel rules.
            if (cancelable) {
                ibClose.setOnClickListener(::onCloseClicked)
            } else {
                ibClose.visibility = View.GONE
            }
        }
    }

    private fun onCloseClicked(view: View) {
        a3()
        closeAction?.invoke()
    }

    private fun bindViews(view: View) {
        tvTitle = view.findViewById(R.id.tvDialogTitle)
        tvInfoTitle = view.findViewById(R.id.tvInfoTitle)
        tvInfoDescription = view.findViewById(R.id.tvInfoDescription)
        ibClose = view.findViewById(R.id.ibCloseButton)
        btAction = view.findViewById(R.id.btDialogAction)
        btActionSecondary = view.findViewById(R.id.btDialogSecundaryAction)
        tvNoteText = view.findViewById(R.id.tvNoteText)

        // Both action buttons get listeners even when bindContent skips its work; with no info
        // listener set, a click only runs a3().
        btAction.setOnClickListener(::onActionClicked)
        btActionSecondary.setOnClickListener(::onSecondaryClicked)
    }

    private fun onActionClicked(view: View) {
        a3()
        infoListener?.onPrimaryAction()
    }

    private fun onSecondaryClicked(view: View) {
        a3()
        infoListener?.onSecondaryAction()
    }

    fun setInfoListener(infoListener: DialogActionListener?) {
        this.infoListener = infoListener
    }

    fun setLightTheme(lightTheme: Boolean) {
        this.lightTheme = lightTheme
    }

    fun setCloseAction(closeAction: (() -> Unit)?) {
        this.closeAction = closeAction
    }

    fun setDismissable(value: Boolean) {
        cancelable = value
    }
}

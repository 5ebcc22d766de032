// Stand-in for androidx.fragment:fragment: DialogFragment, a fragment that shows its view in a Dialog. The dialog is
// made with onCreateDialog, shown while the fragment is started and dismissed with its view; dismissing it removes the
// fragment.
package androidx.fragment.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * Unlike the library, this stub saves nothing with the instance state. Style, theme, isCancelable,
 * showsDialog and the dialog's own saved state are not saved or restored when the activity is
 * recreated.
 */
open class DialogFragment() : Fragment(), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private var contentLayout = 0

    constructor(contentLayoutId: Int) : this() {
        contentLayout = contentLayoutId
    }

    private var style = STYLE_NORMAL
    private var themeRes = 0
    private var dismissed = false
    private var shownByMe = false
    private var viewDestroyed = false

    var dialog: Dialog? = null
        private set

    /**
     * This stays true even for a fragment added to a container. The library sets it to false in
     * onCreate when the fragment has a container id, so that its view goes into the layout instead
     * of a dialog.
     */
    var showsDialog: Boolean = true

    var isCancelable: Boolean = true
        set(value) {
            field = value
            dialog?.setCancelable(value)
        }

    open val theme: Int
        get() = themeRes

    fun setStyle(style: Int, theme: Int) {
        this.style = style
        if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) themeRes = android.R.style.Theme_Panel
        if (theme != 0) themeRes = theme
    }

    fun requireDialog(): Dialog = dialog ?: throw IllegalStateException("DialogFragment $this does not have a Dialog.")

    // a3 and e3 are the shrunk names under which the app's dialogs call dismiss() and getDialog().
    fun a3() = dismiss()

    fun e3(): Dialog? = dialog

    // l3: the shrunk name of setCancelable(Boolean).
    fun l3(cancelable: Boolean) { isCancelable = cancelable }

    // d3: the shrunk name of dismissAllowingStateLoss().
    fun d3() = dismissAllowingStateLoss()

    // b3: the name under which the ticket shortcut dialog dismisses itself where its other version calls dismissAllowingStateLoss().
    fun b3() = dismissAllowingStateLoss()

    // q3: the shrunk name of show(FragmentManager, String).
    fun q3(manager: FragmentManager, tag: String?) = show(manager, tag)

    open fun show(manager: FragmentManager, tag: String?) {
        dismissed = false
        shownByMe = true
        manager.beginTransaction().add(this, tag).commit()
    }

    /**
     * The commit id is returned but not kept, so a later dismiss removes the fragment in a new
     * transaction. The library keeps the id, and dismissing pops the back stack up to and
     * including that entry.
     */
    open fun show(transaction: FragmentTransaction, tag: String?): Int {
        dismissed = false
        shownByMe = true
        transaction.add(this, tag)
        viewDestroyed = false
        return transaction.commit()
    }

    open fun showNow(manager: FragmentManager, tag: String?) {
        dismissed = false
        shownByMe = true
        manager.beginTransaction().add(this, tag).commitNow()
    }

    open fun dismiss() = dismissInternal(allowStateLoss = false, immediate = false)

    open fun dismissAllowingStateLoss() = dismissInternal(allowStateLoss = true, immediate = false)

    open fun dismissNow() = dismissInternal(allowStateLoss = false, immediate = true)

    private fun dismissInternal(allowStateLoss: Boolean, immediate: Boolean) {
        if (dismissed) return
        dismissed = true
        shownByMe = false
        dialog?.let {
            it.setOnDismissListener(null)
            it.dismiss()
        }
        viewDestroyed = true
        val manager = fragmentManagerOrNull() ?: return
        val transaction = manager.beginTransaction().remove(this)
        when {
            immediate -> transaction.commitNow()
            allowStateLoss -> transaction.commitAllowingStateLoss()
            else -> transaction.commit()
        }
    }

    @Suppress("DEPRECATION")
    private fun fragmentManagerOrNull(): FragmentManager? = fragmentManager

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), theme)

    open fun setupDialog(dialog: Dialog, style: Int) {
        when (style) {
            STYLE_NO_INPUT, STYLE_NO_FRAME, STYLE_NO_TITLE -> dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        }
        if (style == STYLE_NO_INPUT) {
            dialog.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayout != 0) inflater.inflate(contentLayout, container, false) else null

    /** The dialog is made here, as in the library, so that the view is inflated with the dialog's context. */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!showsDialog) return inflater
        val made = dialog ?: onCreateDialog(savedInstanceState).also {
            dialog = it
            setupDialog(it, style)
            it.setCancelable(isCancelable)
            it.setOnCancelListener(this)
            it.setOnDismissListener(this)
            viewDestroyed = false
        }
        return inflater.cloneInContext(made.context)
    }

    override fun afterViewCreated(view: View) {
        val d = dialog ?: return
        if (showsDialog && view.parent == null) d.setContentView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            viewDestroyed = false
            it.show()
        }
    }

    override fun onStop() {
        super.onStop()
        dialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            viewDestroyed = true
            it.setOnDismissListener(null)
            it.dismiss()
            if (!dismissed) onDismiss(it)
            dialog = null
        }
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onDismiss(dialog: DialogInterface) {
        if (!viewDestroyed) dismissInternal(allowStateLoss = true, immediate = false)
    }

    companion object {
        const val STYLE_NORMAL = 0
        const val STYLE_NO_TITLE = 1
        const val STYLE_NO_FRAME = 2
        const val STYLE_NO_INPUT = 3
    }
}

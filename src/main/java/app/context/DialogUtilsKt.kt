/*
 * Activity and fragment helpers that show an info dialog and error or message snackbars.
 * showInfoDialog builds a DialogInfoFragment, passes it the caller's key/value extras through
 * setResultWithExtras, and wires its two buttons and its close action to lambdas. The snackbar
 * helpers all end in one private function that creates a snackbar inside the given container with
 * a shared style.
 */
package app.context

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.layout.SnackbarStyles
import com.jalverex.fever.R
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import com.jalverex.fever.util.views.DialogInfoFragment
import listeners.DialogActionListener
import snackbar.Snackbar
import snackbar.SnackbarStyle

/**
 * Works on any nullable receiver and is true only for null.
 */
fun Any?.isNull() = this == null

/**
 * The pairs are packed into an Intent and delivered through onNewIntent. bundleOf throws for value
 * types a Bundle cannot hold.
 */
fun PopupDialogFragment.setResultWithExtras(vararg pairs: Pair<String, Any>) {
    val result = Intent().apply {
        this.putExtras(bundleOf(*pairs))
    }
    this.onNewIntent(result)
}

fun FragmentActivity.showInfoDialog(
    data: Array<out Pair<String, Any>>,
    light: Boolean = true,
    firstAction: () -> Unit = {},
    secondAction: () -> Unit = {},
    cancellation: (() -> Unit)? = null,
    cancelable: Boolean = true
) {
    DialogInfoFragment().apply {
        this.setLightTheme(light)
        this.setResultWithExtras(*data)
        this.setInfoListener(object : DialogActionListener {
            override fun onPrimaryAction() {
                firstAction.invoke()
            }

            override fun onSecondaryAction() {
                secondAction.invoke()
            }
        })
        // The close action is set only when one is given, so otherwise the dialog keeps its own
        // default.
        cancellation?.let {
            this.setCloseAction(it)
        }
        setDismissable(cancelable)
        try {
            this.show(this@showInfoDialog.supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            // the dialog stays hidden when the fragment manager refuses it
        }
    }
}

/** The light info dialog: its first button runs [positiveButtonListener], its second [negativeButtonListener]. */
fun FragmentActivity.showInfoDialogDefault(
    vararg data: Pair<String, Any>,
    positiveButtonListener: () -> Unit = {},
    negativeButtonListener: () -> Unit = {},
    isCancelable: Boolean = true,
) = showInfoDialog(data, firstAction = positiveButtonListener, secondAction = negativeButtonListener, cancelable = isCancelable)

fun Activity.showError(container: ViewGroup, message: String? = null) {
    // A null message falls back to the generic error string. The !! throws if
    // SnackbarStyles.errorStyle has not been set.
    showSnackbar(this, container, message ?: getString(R.string.generic__error__message), SnackbarStyles.errorStyle!!)
}

fun Fragment.showErrorForFragment(container: ViewGroup, message: String? = null) {
    // Nothing is shown when the fragment is not attached to an activity.
    activity?.showError(container, message)
}

fun Activity.showMessage(container: ViewGroup, message: String) {
    showSnackbar(this, container, message, SnackbarStyles.messageStyle!!)
}

private fun showSnackbar(activity: Activity, group: ViewGroup, message: String, style: SnackbarStyle) {
    // When create returns null, no snackbar is shown.
    Snackbar.create(activity, message, style, group)?.show()
}

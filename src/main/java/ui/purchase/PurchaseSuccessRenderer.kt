package ui.purchase

import androidx.fragment.app.FragmentActivity
import com.jalverex.fever.R
import com.jalverex.fever.plans.ui.fragment.ActionResultDialogFragment

/**
 * An [ActionResultRenderer] implementation that renders a success message.
 */
class PurchaseSuccessRenderer : ActionResultRenderer {

    /**
     * Shows the success message in a new [ActionResultDialogFragment].
     *
     * @param activity The [FragmentActivity] to use for rendering the success message.
     * @param notifyEnd The callback to invoke from the dialog's listener.
     */
    override fun show(activity: FragmentActivity, notifyEnd: () -> Unit) {
        // Adding again with a fixed tag puts more dialogs under the same tag rather than replacing
        // the existing one.
        val FRAGMENT_TAG = "ACTION_RESULT_DIALOGFRAGMENT_TAG"
        ActionResultDialogFragment().apply {
            // notifyEnd is invoked only from the dialog's listener, not when show returns.
            setListener { notifyEnd() }
            // true marks this result as a success.
            setResultInfo(true, activity.getString(R.string.screen__purchase_success__message))
            q3(activity.supportFragmentManager, FRAGMENT_TAG)
        }
    }
}

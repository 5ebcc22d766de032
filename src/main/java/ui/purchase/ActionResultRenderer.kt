package ui.purchase

import androidx.fragment.app.FragmentActivity

/**
 * Implementations must eventually call notifyEnd so the caller learns when the result presentation
 * has ended.
 */
interface ActionResultRenderer {
    /**
     * Render the result of an action using the given [FragmentActivity] and [notifyEnd] callback.
     *
     * @param activity The [FragmentActivity] to use for rendering the result.
     * @param notifyEnd The callback to invoke once the action has ended.
     */
    fun show(activity: FragmentActivity, notifyEnd: () -> Unit)
}

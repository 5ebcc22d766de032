// Stand-in for the in-layout message bar library (Crouton-style): a bar with a message, shown at the top of a given
// view group for the style's duration and then removed.
package snackbar

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView

class Snackbar private constructor(
    private val activity: Activity,
    private val message: CharSequence,
    private val style: SnackbarStyle,
    private val group: ViewGroup
) {
    fun show() {
        val bar = TextView(activity).apply {
            text = message
            setBackgroundColor(style.backgroundColor)
            setTextColor(style.textColor)
        }
        group.addView(bar, 0)
        SnackbarQueue.add(group, bar)
        bar.postDelayed({ SnackbarQueue.remove(group, bar) }, style.durationMillis)
    }

    companion object {
        fun create(activity: Activity, message: CharSequence, style: SnackbarStyle, group: ViewGroup): Snackbar? =
            if (activity.isFinishing) null else Snackbar(activity, message, style, group)
    }
}

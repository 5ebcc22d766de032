package utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalverex.fever.R

/**
 * Shows the error in its container: the message, or the generic error when there is none.
 */
fun showErrorView(container: ViewGroup, message: String? = null) {
    container.removeAllViews()
    container.addView(TextView(container.context).apply {
        text = message ?: context.getString(R.string.generic__error__message)
    })
    container.visibility = View.VISIBLE
}

fun hideErrorView(container: ViewGroup) {
    container.removeAllViews()
    container.visibility = View.GONE
}

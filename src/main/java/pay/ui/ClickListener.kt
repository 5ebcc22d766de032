/*
 * Adapts a Kotlin lambda to a View.OnClickListener, ignoring the clicked view.
 */
package pay.ui

import android.view.View

internal class ClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = onClick.invoke()
}

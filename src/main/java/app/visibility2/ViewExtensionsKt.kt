package app.visibility2

import android.view.View
import android.view.ViewTreeObserver

/**
 * The listener sits on the window's view tree observer only while this view is attached, so a
 * detached view is neither kept alive nor tracked, and is tracked again once it is reattached.
 */
fun <T : View> T.observeScroll(block: T.() -> Unit) {
    val listener = ViewTreeObserver.OnScrollChangedListener { block() }
    if (isAttachedToWindow) viewTreeObserver.addOnScrollChangedListener(listener)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnScrollChangedListener(listener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnScrollChangedListener(listener)
        }
    })
}

fun <T : View> T.relayout() {
    invalidate()
    requestLayout()
}

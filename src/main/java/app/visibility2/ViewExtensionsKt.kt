package app.visibility2

import android.view.View

/**
 * Every call adds another listener to the view tree observer and none is ever removed.
 */
fun <T : View> T.observeScroll(block: T.() -> Unit) {
    viewTreeObserver.addOnScrollChangedListener {
        block()
    }
}

fun <T : View> T.relayout() {
    invalidate()
    requestLayout()
}

package app.extensions

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout: it takes no space while hidden. */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Hides the view but keeps its space in the layout. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Whether the view is set to be shown. */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

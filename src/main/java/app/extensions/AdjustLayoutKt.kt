package app.extensions

import android.view.View
import android.view.ViewGroup

/** Lets a view shown inside Compose fill the width it is given, at the height its content needs. */
fun adjustLayout(view: View) {
    view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

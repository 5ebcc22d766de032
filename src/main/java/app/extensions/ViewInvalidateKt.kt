package app.extensions

import android.view.View

/** Redraws [view]: the plan page's user photo gallery asks it once its photos are shown. */
fun invalidate(view: View) = view.invalidate()

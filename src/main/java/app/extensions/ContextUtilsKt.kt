/*
 * Walks the chain of ContextWrapper base contexts and returns the first Activity, or null if none.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.findActivity()
    else -> null
}

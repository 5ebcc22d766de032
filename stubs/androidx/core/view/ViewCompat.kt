// Stand-in for androidx.core:core: ViewCompat, on the platform View.
package androidx.core.view

import android.view.View

object ViewCompat {
    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    @JvmStatic
    fun isLaidOut(view: View): Boolean = view.isLaidOut

    @JvmStatic
    fun setAccessibilityDelegate(v: View, delegate: AccessibilityDelegateCompat?) {
        // Null clears the delegate outright, unlike the library.
        v.accessibilityDelegate = delegate?.platformDelegate
    }
}

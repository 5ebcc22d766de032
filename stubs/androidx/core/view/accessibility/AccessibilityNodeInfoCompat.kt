// Stand-in for androidx.core:core: AccessibilityNodeInfoCompat, a wrapper of the platform AccessibilityNodeInfo.
package androidx.core.view.accessibility

import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityNodeInfoCompat private constructor(private val info: AccessibilityNodeInfo) {
    fun unwrap(): AccessibilityNodeInfo = info

    var className: CharSequence?
        get() = info.className
        set(value) {
            info.className = value
        }

    var contentDescription: CharSequence?
        get() = info.contentDescription
        set(value) {
            info.contentDescription = value
        }

    var isHeading: Boolean
        get() = info.isHeading
        set(value) {
            info.isHeading = value
        }

    var isClickable: Boolean
        get() = info.isClickable
        set(value) {
            info.isClickable = value
        }

    var roleDescription: CharSequence?
        get() = info.extras.getCharSequence(ROLE_DESCRIPTION_KEY)
        set(value) {
            info.extras.putCharSequence(ROLE_DESCRIPTION_KEY, value)
        }

    /** X0: how the 3-D Secure SDK's minified build names a node-info call, taken as setTraversalBefore (a guess from its one use: a header title given its subtitle). */
    fun X0(view: android.view.View) {
        info.setTraversalBefore(view)
    }

    companion object {
        private const val ROLE_DESCRIPTION_KEY = "AccessibilityNodeInfo.roleDescription"

        @JvmStatic
        fun wrap(info: AccessibilityNodeInfo): AccessibilityNodeInfoCompat = AccessibilityNodeInfoCompat(info)
    }
}

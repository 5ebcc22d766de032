// Stand-in for androidx.core:core: AccessibilityDelegateCompat, a platform View.AccessibilityDelegate that hands the
// node info over as AccessibilityNodeInfoCompat.
package androidx.core.view

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

open class AccessibilityDelegateCompat {
    internal val platformDelegate: View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            this@AccessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info))
        }
    }

    // Nullable, as Kotlin lets an override of the Java original declare them.
    open fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        if (host != null && info != null) host.onInitializeAccessibilityNodeInfo(info.unwrap())
    }
}

// Stand-in for androidx.core:core: TextViewCompat, on the platform TextView.
package androidx.core.widget

import android.widget.TextView

object TextViewCompat {
    @JvmStatic
    fun setTextAppearance(textView: TextView, resId: Int) = textView.setTextAppearance(resId)
}

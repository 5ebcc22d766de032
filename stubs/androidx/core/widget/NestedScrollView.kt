// Stand-in for androidx.core:core: NestedScrollView, the platform ScrollView.
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * A ScrollView here; the library's class is a FrameLayout with nested-scrolling support.
 */
open class NestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {
    fun interface OnScrollChangeListener {
        fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        super.setOnScrollChangeListener(
            if (listener == null) null else View.OnScrollChangeListener { _, x, y, oldX, oldY -> listener.onScrollChange(this, x, y, oldX, oldY) },
        )
    }
}

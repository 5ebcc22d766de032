// Stand-in for androidx.swiperefreshlayout:swiperefreshlayout: SwipeRefreshLayout, a FrameLayout around a scrolling
// child that asks its listener to refresh when it is pulled down from the top (a drag of more than 64dp).
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

open class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private var downY = -1f
    private val triggerDistance = 64 * resources.displayMetrics.density

    open var isRefreshing: Boolean = false

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setColorSchemeResources(vararg colorResIds: Int) {}

    fun setColorSchemeColors(vararg colors: Int) {}

    fun setProgressBackgroundColorSchemeResource(colorRes: Int) {}

    fun setProgressViewOffset(scale: Boolean, start: Int, end: Int) {}

    private fun childCanScrollUp(): Boolean = getChildAt(0)?.canScrollVertically(-1) ?: false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing || childCanScrollUp()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (downY >= 0 && ev.y - downY > touchSlop()) return true
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_UP -> {
                if (downY >= 0 && ev.y - downY > triggerDistance) {
                    isRefreshing = true
                    listener?.onRefresh()
                }
                downY = -1f
            }
            MotionEvent.ACTION_CANCEL -> downY = -1f
        }
        return true
    }

    private fun touchSlop(): Int = android.view.ViewConfiguration.get(context).scaledTouchSlop
}

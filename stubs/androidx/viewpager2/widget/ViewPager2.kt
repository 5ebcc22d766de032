// Stand-in for androidx.viewpager2:viewpager2: ViewPager2, pages from a RecyclerView adapter laid out side by side in
// a RecyclerView of the pager's size, scrolled to the current page.
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only setCurrentItem moves pages, jumping without animation and calling onPageSelected alone.
 * Unlike the library, there is no snapping and no callbacks on swipes, and offscreenPageLimit and
 * isUserInputEnabled are stored but never applied.
 */
class ViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val recyclerView = RecyclerView(context).also {
        it.id = View.generateViewId()
        it.layoutManager = layoutManager
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(it)
    }
    private val callbacks = ArrayList<OnPageChangeCallback>()

    abstract class OnPageChangeCallback {
        open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        open fun onPageSelected(position: Int) {}

        open fun onPageScrollStateChanged(state: Int) {}
    }

    fun interface PageTransformer {
        fun transformPage(page: View, position: Float)
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            recyclerView.adapter = value
            currentItemValue = 0
        }

    private var currentItemValue = 0

    var currentItem: Int
        get() = currentItemValue
        set(value) = setCurrentItem(value, true)

    var orientation: Int
        get() = layoutManager.orientation
        set(value) {
            layoutManager.orientation = value
        }

    var offscreenPageLimit: Int = OFFSCREEN_PAGE_LIMIT_DEFAULT

    var isUserInputEnabled: Boolean = true

    /**
     * smoothScroll is ignored here, while the library animates the move when it is true.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = adapter?.itemCount ?: 0
        if (count <= 0) return
        val target = item.coerceIn(0, count - 1)
        if (target == currentItemValue && recyclerView.childCount > 0) return
        currentItemValue = target
        recyclerView.scrollToPosition(target)
        callbacks.toList().forEach { it.onPageSelected(target) }
    }

    fun registerOnPageChangeCallback(callback: OnPageChangeCallback) {
        callbacks += callback
    }

    fun unregisterOnPageChangeCallback(callback: OnPageChangeCallback) {
        callbacks -= callback
    }

    /**
     * Ignores the transformer, which the library applies to each page as it scrolls.
     */
    fun setPageTransformer(transformer: PageTransformer?) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(recyclerView.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(recyclerView.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        recyclerView.layout(paddingLeft, paddingTop, r - l - paddingRight, b - t - paddingBottom)
        recyclerView.scrollToPosition(currentItemValue)
    }

    companion object {
        const val ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL
        const val ORIENTATION_VERTICAL = RecyclerView.VERTICAL
        const val SCROLL_STATE_IDLE = 0
        const val OFFSCREEN_PAGE_LIMIT_DEFAULT = -1
    }
}

// Stand-in for androidx.coordinatorlayout:coordinatorlayout: CoordinatorLayout, a FrameLayout whose children's
// LayoutParams may carry a Behavior (such as a BottomSheetBehavior) that places them.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class CoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract class Behavior<V : View> {
        open fun onAttachedToLayoutParams(params: LayoutParams) {}

        open fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean = false

        open fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean = false
    }

    open class LayoutParams : FrameLayout.LayoutParams {
        var behavior: Behavior<*>? = null
            set(value) {
                field = value
                value?.onAttachedToLayoutParams(this)
            }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val attr = c.resources.getIdentifier("layout_behavior", "attr", c.packageName)
            if (attrs != null && attr != 0) {
                val a = c.obtainStyledAttributes(attrs, intArrayOf(attr))
                val name = a.getString(0)
                a.recycle()
                if (!name.isNullOrEmpty()) {
                    // Class.forName takes the name as written; the library also expands a
                    // leading-dot name against the app package.
                    behavior = Class.forName(name).getConstructor(Context::class.java, AttributeSet::class.java)
                        .newInstance(c, attrs) as Behavior<*>
                }
            }
        }

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        if (lp is ViewGroup.MarginLayoutParams) LayoutParams(lp) else LayoutParams(lp)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    /**
     * Children are placed as in a FrameLayout before onLayoutChild runs, and its result is
     * ignored; the library lays a child out itself only when that call returns false.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            val behavior = (child.layoutParams as? LayoutParams)?.behavior as Behavior<View>? ?: continue
            behavior.onLayoutChild(this, child, layoutDirection)
        }
    }
}

// Stand-in for androidx.constraintlayout:constraintlayout: ConstraintHelper, a view that takes no room and refers to
// other views of its ConstraintLayout by id (constraint_referenced_ids).
package androidx.constraintlayout.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * updatePreLayout has an empty body here, while the library's resolves the referenced ids against
 * the layout before each measure.
 */
abstract class ConstraintHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var ids = IntArray(0)
    private var idNames: String? = null

    init {
        if (attrs != null) {
            // Only constraint_referenced_ids is read; the library also takes
            // constraint_referenced_tags.
            val attr = context.resources.getIdentifier("constraint_referenced_ids", "attr", context.packageName)
            if (attr != 0) {
                val a = context.obtainStyledAttributes(attrs, intArrayOf(attr))
                idNames = a.getString(0)
                a.recycle()
            }
        }
    }

    var referencedIds: IntArray
        get() {
            idNames?.let { names ->
                ids = names.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                    .map { context.resources.getIdentifier(it, "id", context.packageName) }.filter { it != 0 }.toIntArray()
                idNames = null
            }
            return ids.copyOf()
        }
        set(value) {
            idNames = null
            ids = value.copyOf()
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun onDraw(canvas: Canvas) {}

    /** Called by the layout before it measures its children. */
    open fun updatePreLayout(container: ConstraintLayout) {}
}

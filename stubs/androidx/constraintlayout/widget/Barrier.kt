// Stand-in for androidx.constraintlayout:constraintlayout: Barrier, a line at the far side of the views it references.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet

open class Barrier @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr) {
    var type: Int = LEFT

    init {
        if (attrs != null) {
            // Only barrierDirection is read here; the library's Barrier also reads barrierMargin
            // and barrierAllowsGoneWidgets.
            val attr = context.resources.getIdentifier("barrierDirection", "attr", context.packageName)
            if (attr != 0) {
                val a = context.obtainStyledAttributes(attrs, intArrayOf(attr))
                type = a.getInt(0, LEFT)
                a.recycle()
            }
        }
    }

    internal fun barrierSide(rtl: Boolean): Int = when (type) {
        START -> if (rtl) RIGHT else LEFT
        END -> if (rtl) LEFT else RIGHT
        else -> type
    }

    companion object {
        const val LEFT = 0
        const val TOP = 2
        const val RIGHT = 1
        const val BOTTOM = 3
        const val START = 5
        const val END = 6
    }
}

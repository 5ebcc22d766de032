// Stand-in for androidx.constraintlayout:constraintlayout: Flow, a helper that refers to views of its ConstraintLayout
// (the views are placed by their own constraints here; the flow's chaining is not done).
package androidx.constraintlayout.helper.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper

open class Flow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintHelper(context, attrs, defStyleAttr)

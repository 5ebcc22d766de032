// Stand-in for androidx.legacy:legacy-support-core-ui: Space, an empty view that only takes room.
package androidx.legacy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class Space @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)

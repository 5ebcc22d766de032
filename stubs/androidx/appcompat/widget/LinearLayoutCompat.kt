// Stand-in for androidx.appcompat:appcompat: LinearLayoutCompat, the platform's LinearLayout.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A platform LinearLayout, not the library's own layout code.
 */
open class LinearLayoutCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)

// Stand-in for androidx.appcompat:appcompat: AppCompatImageView, the platform's ImageView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A plain platform ImageView with no default style attribute.
 */
open class AppCompatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr)

// Stand-in for androidx.appcompat:appcompat: AppCompatTextView, the platform's TextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A plain platform TextView, styled by the platform's textViewStyle.
 */
open class AppCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attrs, defStyleAttr)

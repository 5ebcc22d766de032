// Stand-in for androidx.appcompat:appcompat: AppCompatCheckedTextView, the platform's CheckedTextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckedTextView

/**
 * A plain platform CheckedTextView, styled by the platform's checkedTextViewStyle.
 */
open class AppCompatCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkedTextViewStyle,
) : CheckedTextView(context, attrs, defStyleAttr)

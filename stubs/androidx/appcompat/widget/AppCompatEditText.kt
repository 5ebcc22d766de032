// Stand-in for androidx.appcompat:appcompat: AppCompatEditText, the platform's EditText.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * A plain platform EditText, styled by the platform's editTextStyle.
 */
open class AppCompatEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : EditText(context, attrs, defStyleAttr)

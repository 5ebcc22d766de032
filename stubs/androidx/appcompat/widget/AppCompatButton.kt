// Stand-in for androidx.appcompat:appcompat: AppCompatButton, the platform's Button.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * A plain platform Button, without the library's tinting and text auto-sizing.
 */
open class AppCompatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : Button(context, attrs, defStyleAttr)

// Stand-in for androidx.appcompat:appcompat: AppCompatCheckBox, the platform's CheckBox.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

/**
 * A plain platform CheckBox, without the library's button tinting.
 */
open class AppCompatCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle,
) : CheckBox(context, attrs, defStyleAttr)

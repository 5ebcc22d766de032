// Stand-in for androidx.appcompat:appcompat: SwitchCompat, the platform's Switch.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * A platform Switch, not the library's own drawn switch.
 */
open class SwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle,
) : Switch(context, attrs, defStyleAttr)

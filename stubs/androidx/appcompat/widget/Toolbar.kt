// Stand-in for androidx.appcompat:appcompat: Toolbar, the platform's Toolbar.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Extends the platform Toolbar, so setSupportActionBar can pass it to Activity.setActionBar.
 */
open class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.toolbarStyle,
) : android.widget.Toolbar(context, attrs, defStyleAttr)

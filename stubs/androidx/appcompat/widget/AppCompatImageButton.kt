// Stand-in for androidx.appcompat:appcompat: AppCompatImageButton, the platform's ImageButton.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton

/**
 * A plain platform ImageButton, styled by the platform's imageButtonStyle.
 */
open class AppCompatImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle,
) : ImageButton(context, attrs, defStyleAttr)

// Stand-in for com.google.android.material: ExtendedFloatingActionButton, a MaterialButton whose text shows when it is
// extended and not when it is shrunk.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

open class ExtendedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {
    private var fullText: CharSequence? = null

    var isExtended: Boolean = true
        private set

    fun extend() {
        if (isExtended) return
        isExtended = true
        text = fullText
    }

    fun shrink() {
        if (!isExtended) return
        fullText = text
        isExtended = false
        text = null
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}

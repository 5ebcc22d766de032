// Stand-in for com.google.android.material: FloatingActionButton, a platform ImageButton shown and hidden on call.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

open class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageButton(context, attrs, defStyleAttr) {
    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

// Stand-in for com.google.android.material: CollapsingToolbarLayout, a FrameLayout with a title and a content scrim.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var title: CharSequence? = null

    var isTitleEnabled: Boolean = true

    var contentScrimColor: Int = 0
        private set

    fun setContentScrimColor(color: Int) {
        contentScrimColor = color
    }
}

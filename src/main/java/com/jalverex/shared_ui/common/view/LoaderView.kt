package com.jalverex.shared_ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A full-area loading indicator laid over a screen's content; it starts hidden and takes the
 * touches of the content below while it shows.
 */
class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progress = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        isClickable = true
        visibility = GONE
    }

    fun showLoading() = play()

    fun hideLoading() = stop()

    /** Shows the loader and runs its animation. */
    fun play() {
        visibility = VISIBLE
        progress.visibility = VISIBLE
    }

    /** Stops the animation and hides the loader. */
    fun stop() {
        progress.visibility = GONE
        visibility = GONE
    }
}

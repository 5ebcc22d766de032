/*
 * A plain frame that exposes a tracking value, read once from the TrackedView attributes, through
 * TrackingValueHolder.
 */
package com.jalverex.shared_ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import codedetail.TrackingValueHolder
import com.jalverex.shared_ui.R

class TrackedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TrackingValueHolder {

    private var trackingValue: String? = null

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes, nothing is read and the value stays null.
        attrs?.let { currentAttrs ->
            val a = context.theme.obtainStyledAttributes(
                currentAttrs, R.styleable.TrackedView, 0, 0
            )
            trackingValue = a.getString(R.styleable.TrackedView_trackingValue)
            a.recycle()
        }
    }

    /**
     * Reports an empty string when no tracking value was set.
     */
    override fun getTrackingValue(): String = trackingValue ?: ""
}

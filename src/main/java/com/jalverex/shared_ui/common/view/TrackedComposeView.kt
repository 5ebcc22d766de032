/*
 * A frame that carries a tracking value read from the TrackedView attributes and hosts a single
 * ComposeView. The value is read from attributes before the ComposeView is added, and it is
 * exposed through TrackingValueHolder. Composable content and the composition strategy are passed
 * straight to the inner ComposeView.
 */
package com.jalverex.shared_ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import codedetail.TrackingValueHolder
import com.jalverex.shared_ui.R

class TrackedComposeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TrackingValueHolder {

    private var trackingValue: String? = null
    private val composeView: ComposeView = ComposeView(context)

    init {
        readAttributes(context, attrs)
        addView(composeView)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With no attributes, the tracking value stays null.
        attrs?.let { currentAttrs ->
            val a = context.theme.obtainStyledAttributes(
                currentAttrs, R.styleable.TrackedView, 0, 0
            )
            trackingValue = a.getString(R.styleable.TrackedView_trackingValue)
            a.recycle()
        }
    }

    /**
     * An unset value is reported as an empty string, never null.
     */
    override fun getTrackingValue(): String = trackingValue ?: ""
    fun setContent(content: @Composable () -> Unit) = composeView.setContent(content)
    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) = composeView.setViewCompositionStrategy(strategy)
}

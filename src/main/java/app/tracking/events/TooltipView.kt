package app.tracking.events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of the app's tooltips, laid out over the screen they explain. */
open class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)

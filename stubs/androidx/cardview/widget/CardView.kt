// Stand-in for androidx.cardview:cardview: CardView, a FrameLayout drawn as a rounded rectangle of its card colour.
package androidx.cardview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

open class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    protected val cardBackground = GradientDrawable().apply { setColor(Color.WHITE) }

    init {
        background = cardBackground
        clipToOutline = true
    }

    open var radius: Float
        get() = cardBackground.cornerRadius
        set(value) {
            cardBackground.cornerRadius = value
            invalidateOutline()
        }

    var cardElevation: Float
        get() = elevation
        set(value) {
            elevation = value
        }

    var cardBackgroundColor: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        private set

    open fun setCardBackgroundColor(color: Int) = setCardBackgroundColor(ColorStateList.valueOf(color))

    open fun setCardBackgroundColor(color: ColorStateList?) {
        cardBackgroundColor = color ?: ColorStateList.valueOf(Color.TRANSPARENT)
        cardBackground.color = cardBackgroundColor
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

    /** Keeps content off the rounded corners: here the outline already clips it (see init), so nothing changes. */
    @Suppress("UNUSED_PARAMETER")
    fun setPreventCornerOverlap(preventCornerOverlap: Boolean) = Unit

    /** The same setting in property form, for Kotlin callers; it changes nothing either. */
    @set:JvmName("preventCornerOverlap")
    var preventCornerOverlap: Boolean = false
}

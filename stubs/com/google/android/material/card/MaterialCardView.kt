// Stand-in for com.google.android.material: MaterialCardView, a CardView with a stroke.
package com.google.android.material.card

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.cardview.widget.CardView

open class MaterialCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    private var strokeColors: ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)

    var strokeWidth: Int = 0
        set(value) {
            field = value
            cardBackground.setStroke(value, strokeColors)
        }

    var strokeColorStateList: ColorStateList?
        get() = strokeColors
        set(value) = setStrokeColor(value ?: ColorStateList.valueOf(Color.TRANSPARENT))

    fun setStrokeColor(strokeColor: Int) = setStrokeColor(ColorStateList.valueOf(strokeColor))

    fun setStrokeColor(strokeColor: ColorStateList) {
        strokeColors = strokeColor
        cardBackground.setStroke(strokeWidth, strokeColor)
    }

    var isCheckable: Boolean = false

    /**
     * The checked state is set here even when the card is not checkable, while the library changes
     * it only for a checkable, enabled card.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }
}

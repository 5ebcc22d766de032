// Stand-in for com.google.android.material: MaterialButton, an AppCompatButton with an icon at its start.
package com.google.android.material.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class MaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {
    var icon: Drawable? = null
        set(value) {
            field = value?.mutate()
            field?.setTintList(iconTint)
            setCompoundDrawablesRelativeWithIntrinsicBounds(field, null, null, null)
        }

    var iconTint: ColorStateList? = null
        set(value) {
            field = value
            icon?.setTintList(value)
        }

    /**
     * Corner radius and stroke are only stored here and never drawn, unlike the library's button
     * shape.
     */
    var cornerRadius: Int = 0

    var strokeWidth: Int = 0

    var strokeColor: ColorStateList? = null

    fun setIconResource(iconResourceId: Int) {
        icon = if (iconResourceId != 0) context.getDrawable(iconResourceId) else null
    }
}

/*
 * Switch whose thumb and track tints are built at construction from one colour read from styled
 * attributes, plus a fixed off-colour resource.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.getColor

class WhitelistSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleResAttr: Int = 0
) : SwitchCompat(context, attrs) {

    /**
     * Holds the thumbTint attribute, gray when unset, and is passed to applyTints as the checked
     * thumb colour.
     */
    private var offThumbColor: Int = Color.GRAY

    init {
        readAttributes(attrs, defStyle, defStyleResAttr)
    }

    private fun applyTints(onThumbColor: Int) {
        val offThumbColor =
            getColor(R.color.cko_challenge_whitelist_thumb_off_color)
        // Order matters: a ColorStateList takes the first matching spec, so disabled wins over
        // checked, and the empty spec catches every other state; for example, an enabled unchecked
        // switch gets the off colour.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )

        val thumbColorStateList =
            ColorStateList(
                states,
                intArrayOf(Color.LTGRAY, onThumbColor, offThumbColor)
            )
        val tackColorStateList =
            ColorStateList(
                states,
                intArrayOf(
                    ColorUtils.setAlphaComponent(Color.LTGRAY, 80),
                    ColorUtils.setAlphaComponent(onThumbColor, 80),
                    ColorUtils.setAlphaComponent(offThumbColor, 80)
                )
            )
        thumbTintList = thumbColorStateList
        trackTintList = tackColorStateList
    }

    private fun readAttributes(attributeSet: AttributeSet?, defStyle: Int, defStyleResAttr: Int) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            thumbTintAttrs,
            defStyle,
            defStyleResAttr
        ).apply {
            // Index 0 is thumbTint, the only entry in thumbTintAttrs.
            offThumbColor = getColor(0, Color.GRAY)
            applyTints(offThumbColor)
            recycle()
        }
    }

    companion object {
        private val thumbTintAttrs = intArrayOf(
            android.R.attr.thumbTint
        )
    }
}

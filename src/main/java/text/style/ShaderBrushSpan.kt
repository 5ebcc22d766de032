/*
 * Gives text a shader built from a ShaderBrush and applies the span's alpha to the paint on every
 * draw. The shader is derived state over color, so it follows whatever color was last set.
 */
package text.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.state2.derivedStateOf
import app.state2.mutableStateOf
import geometry.Color
import graphics.ShaderBrush
import text.paint.applyAlpha

internal class ShaderBrushSpan(
    val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private val colorState = mutableStateOf(Color.Unspecified)

    // No shader is created until a usable value has been set.
    private val shaderState = derivedStateOf {
        // With Unspecified as the starting value, updateDrawState sets a null shader until color
        // is assigned.
        if (colorState.value == Color.Unspecified || colorState.value.isUnspecified) {
            null
        } else {
            shaderBrush.createShader(colorState.value)
        }
    }

    var color: Color
        get() = colorState.value
        set(value) {
            colorState.value = value
        }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.applyAlpha(alpha)
        textPaint.shader = shaderState.value
    }
}

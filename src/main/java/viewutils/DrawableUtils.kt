/*
 * Builds rounded rectangular backgrounds with a solid fill and a stroke, and both builders pass
 * their values to createGradientDrawable. One builder reads dimension and color resources, and the
 * other reads an input field style's dp and color values.
 */
package viewutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import payment.inputstyle.PoInputFieldStyle
import ui.resources.Colors
import ui.resources.Dimens

/**
 * Radius, border width and fill come from shared resources, so only the border color varies per
 * call.
 */
internal fun createBorderedBackground(
    context: Context,
    @ColorRes borderColorRes: Int,
): Drawable = createGradientDrawable(
    cornerRadiusPx = context.resources.getDimensionPixelSize(Dimens.cornerRadius).toFloat(),
    borderWidthPx = context.resources.getDimensionPixelSize(
        Dimens.borderWidth,
    ),
    borderColor = ContextCompat.getColor(context, borderColorRes),
    backgroundColor = ContextCompat.getColor(context, Colors.background),
)

internal fun createGradientDrawable(
    cornerRadiusPx: Float,
    borderWidthPx: Int,
    @ColorInt borderColor: Int,
    @ColorInt backgroundColor: Int,
): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = cornerRadiusPx
    setStroke(borderWidthPx, borderColor)
    setColor(backgroundColor)
}

/**
 * The style's dp radius and width are converted to pixels first, while its colors are used as raw
 * color ints rather than resource IDs.
 */
fun createStyledBackground(
    context: Context,
    style: PoInputFieldStyle,
): Drawable = createGradientDrawable(
    cornerRadiusPx = style.border.radiusDp.dpToPx(context).toFloat(),
    borderWidthPx = style.border.widthDp.dpToPx(context),
    borderColor = style.border.color,
    backgroundColor = style.backgroundColor,
)

/*
 * Creates indeterminate circular progress drawables that use a single color, no inset and a
 * transparent one-dp track. The default variant only takes its size from a shared dimension
 * resource and delegates to the general builder.
 */
package viewutils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import ui.resources.Dimens

internal fun createDefaultCircularIndicator(
    context: Context,
    @ColorInt indicatorColor: Int,
): IndeterminateDrawable<CircularProgressIndicatorSpec> = createCircularIndicator(
    context = context,
    indicatorSizePx = context.resources.getDimensionPixelSize(Dimens.circularProgressIndicatorSize),
    indicatorColor = indicatorColor,
)

internal fun createCircularIndicator(
    context: Context,
    indicatorSizePx: Int,
    @ColorInt indicatorColor: Int,
): IndeterminateDrawable<CircularProgressIndicatorSpec> {
    // Builds the spec with no XML attributes, then sets each property explicitly.
    val spec = CircularProgressIndicatorSpec(context, null, 0, 0).apply {
        indicatorSize = indicatorSizePx
        // A one-element array gives a single-color spinner rather than a cycling color sequence.
        indicatorColors = intArrayOf(indicatorColor)
        indicatorInset = 0
        // A transparent track leaves only the moving arc visible.
        trackColor = ContextCompat.getColor(context, android.R.color.transparent)
        trackThickness = 1.dpToPx(context)
    }
    return IndeterminateDrawable.createCircularDrawable(context, spec)
}

/*
 * Converts dp or sp values of any Number type to pixels using the context's display metrics,
 * rounding to nearest.
 */
package viewutils

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

fun Number.dpToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    context.resources.displayMetrics,
).roundToInt()

fun Number.spToPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    toFloat(),
    context.resources.displayMetrics,
).roundToInt()

// Stands in for kotlin.math's rounding functions under the name the code calls them by (qs0.b_2):
// d rounds a Double and e a Float to the nearest Int, handing on to kotlin.math.roundToInt.
package qs0

import kotlin.math.roundToInt

object b_2 {
    @JvmStatic fun d(x: Double): Int = x.roundToInt()
    @JvmStatic fun e(x: Float): Int = x.roundToInt()
}

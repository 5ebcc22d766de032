// Stand-in for the name the code uses for Compose's easing curves (animation-core EasingKt), as getters.
package w

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object d0_2 {
    fun e(): Easing = FastOutSlowInEasing
}

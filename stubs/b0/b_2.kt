// Stand-in for the name the code uses for Compose's Arrangement (its arrangements, as getters).
package b0

import androidx.compose.foundation.layout.Arrangement

object b_2 {
    object a {
        fun g(): Arrangement.Horizontal = Arrangement.SpaceBetween
    }
}

// Stand-in for the name the code uses for Compose's Color (its companion's colours, as getters).
package m1

import androidx.compose.ui.graphics.Color

object t1_2 {
    object b {
        fun h(): Color = Color.Unspecified
    }
}

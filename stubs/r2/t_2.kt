// Stand-in for the name the code uses for Compose's TextOverflow (its companion's values, as getters).
package r2

import androidx.compose.ui.text.style.TextOverflow

object t_2 {
    object a {
        fun b(): TextOverflow = TextOverflow.Ellipsis
    }
}

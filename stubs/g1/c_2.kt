// Stand-in for the name the code uses for Compose's Alignment (its companion's alignments, as getters).
package g1

import androidx.compose.ui.Alignment

object c_2 {
    object a {
        fun e(): Alignment = Alignment.Center
        fun i(): Alignment.Vertical = Alignment.CenterVertically
        fun k(): Alignment.Horizontal = Alignment.Start
    }
}

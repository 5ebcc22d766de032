// Stand-in for the name the code uses for Compose's window-insets padding (foundation.layout): the status bar's.
package b0

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

object z0_2 {
    fun c(modifier: Modifier): Modifier = modifier.statusBarsPadding()
}

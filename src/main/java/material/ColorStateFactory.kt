/*
 * Contract for a composable giving a color state from enabled and checked flags.
 */
package material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface ColorStateFactory {

    @Composable
    fun colorState(enabled: Boolean, checked: Boolean): State<Color>
}

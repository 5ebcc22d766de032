// Stand-in for the name the code uses for Compose's modifier-local functions (modifierLocalOf, as a member); hands on to the served library.
package z1

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

object e_2 {
    fun <T> a(defaultFactory: () -> T): ProvidableModifierLocal<T> = modifierLocalOf(defaultFactory)
}

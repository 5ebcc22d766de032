package app.bringintoview

import z1.e_2
import androidx.compose.ui.modifier.ProvidableModifierLocal

/**
 * Defaults to null, so a reader with no provided parent gets null and must handle it.
 */
val bringIntoViewParent: ProvidableModifierLocal<BringIntoViewParent?> = e_2.a { null }

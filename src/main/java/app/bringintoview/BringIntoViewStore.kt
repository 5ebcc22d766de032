package app.bringintoview

import androidx.compose.ui.modifier.modifierLocalOf
import z1.l_2

/**
 * Defaults to null, so a reader with no provided parent gets null and must handle it.
 */
val bringIntoViewParent: l_2<BringIntoViewParent?> = modifierLocalOf { null }

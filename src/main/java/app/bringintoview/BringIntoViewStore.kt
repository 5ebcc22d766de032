/*
 * Modifier local that passes a BringIntoViewParent down, reading null where none is provided.
 */
package app.bringintoview

import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf

val bringIntoViewParent: ProvidableModifierLocal<BringIntoViewParent?> = modifierLocalOf { null }

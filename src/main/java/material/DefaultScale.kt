/*
 * Composition local for a scale factor, read as 1f wherever none is provided.
 */
package material

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf

val defaultScale: CompositionLocal<Float> = compositionLocalOf { 1f }

package app.ui.color

import androidx.compose.ui.graphics.Color

/**
 * Parses a colour string ("#RRGGBB" or "#AARRGGBB") into a Compose colour.
 */
fun Color.Companion.parse(value: String): Color = Color(android.graphics.Color.parseColor(value))

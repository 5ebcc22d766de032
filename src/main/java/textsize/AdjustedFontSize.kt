package textsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The size with the system font scale taken out, so text in the calendar's fixed cells keeps
 * its size.
 */
@Composable
fun adjustedFontSize(size: TextUnit): TextUnit = (size.value / LocalDensity.current.fontScale).sp

package typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [size] undone from the user's font scale, so the text keeps its size whatever the setting. */
@Composable
@ReadOnlyComposable
fun nonScaledSp(size: TextUnit): TextUnit = (size.value / LocalDensity.current.fontScale).sp

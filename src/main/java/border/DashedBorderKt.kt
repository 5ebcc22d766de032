package border

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.dashed.dashRectangle

/** A dashed frame around the whole layout, square-cornered, with dashes and gaps of [dashLength]. */
fun Modifier.dashedBorder(strokeWidth: Dp, color: Color, dashLength: Dp): Modifier =
    dashRectangle(strokeWidth, color, cornerRadius = 0.dp, dashWidth = dashLength, dashGap = dashLength)

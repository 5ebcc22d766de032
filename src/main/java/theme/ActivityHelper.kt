package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The colours and type a plan header is drawn with. */
class ActivityHelper(val colors: Colors, val typography: Typography) {
    class Colors(
        val titleContent: Color,
        val placeContent: Color,
        val dateContent: Color,
        val badgeContent: Color,
        val badgeBackground: Color,
    )

    class Typography(val title: TextStyle, val place: TextStyle, val date: TextStyle)
}

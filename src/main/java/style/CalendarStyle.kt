package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.AppColors

/**
 * Colours and margins of the calendar: the weekday titles, the dividers and the month pages.
 */
class CalendarStyle(
    val dividerColor: Color = AppColors.divider,
    val padding: Dp = 24.dp,
    val monthHorizontalPadding: Dp = 32.dp,
    private val weekdayColor: Color = AppColors.textSecondary,
    private val weekdayHorizontalPadding: Dp = 32.dp,
) {
    fun horizontalPadding(): Dp = weekdayHorizontalPadding

    fun weekdayTextColor(): Color = weekdayColor
}

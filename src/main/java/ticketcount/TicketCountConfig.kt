package ticketcount

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.AppColors

/** The look of [TicketCountView]: its pill, its two buttons (enabled and disabled) and its count. */
data class TicketCountConfig(
    val backgroundColor: Color = AppColors.surface,
    val textColor: Color = AppColors.textPrimary,
    val buttonSize: Dp = 24.dp,
    val fontSize: TextUnit = 16.sp,
    val backgroundPadding: Dp = 4.dp,
    val backgroundButtonsEnabledColor: Color = AppColors.background,
    val backgroundButtonsDisabledColor: Color = AppColors.surface,
    val iconButtonsEnabledColor: Color = AppColors.textPrimary,
    val iconButtonsDisabledColor: Color = AppColors.textDisabled,
)

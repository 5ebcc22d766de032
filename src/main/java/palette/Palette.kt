package palette

import androidx.compose.ui.graphics.Color
import colors.AppColors

/** The colours of the city selector's search bar, by role. */
object Palette {
    val searchContainer: Color = AppColors.surface
    val searchText: Color = AppColors.textPrimary
    val searchPlaceholder: Color = AppColors.textSecondary
    val searchIcon: Color = AppColors.icon
    val searchCursor: Color = AppColors.accent
}

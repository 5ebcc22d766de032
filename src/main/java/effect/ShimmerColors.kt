/*
 * Holds dark and light colour presets, each defaulting to AppColors values. Callers read only the
 * shimmer colour through getShimmerColor; the background colour is stored but has no getter.
 */
package effect

import androidx.compose.ui.graphics.Color
import colors.AppColors

sealed class ShimmerColors(
    private val shimmerColor: Color,
    private val backgroundColor: Color,
) {
   abstract fun getShimmerColor(): Color



    data class Dark(
        private val shimmerColor: Color = AppColors.darkShimmer,
        private val backgroundColor: Color = AppColors.darkBackground,
    ) : ShimmerColors(shimmerColor, backgroundColor){
        /**
         * Returns the subclass's own constructor property, which shadows the private one held by
         * the base class.
         */
        override fun getShimmerColor(): Color {
            return shimmerColor
        }
    }

    data class Light(
        private val shimmerColor: Color = AppColors.lightShimmer,
        private val backgroundColor : Color = AppColors.lightBackground,
    ) : ShimmerColors(shimmerColor, backgroundColor){

        override fun getShimmerColor(): Color {
            return  shimmerColor
        }
    }
}

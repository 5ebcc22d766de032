/*
 * Row settings shared by one adapter: text styles, layout type, optional margins in dp and whether
 * descriptions may show. The defaults give the plain layout.
 */
package app.pricebreakdown

import androidx.annotation.StyleRes

import com.jalverex.fever.R

data class PriceBreakdownViewHolderConfig(
    @StyleRes val labelStyle: Int = R.style.SecondaryText_Medium,
    @StyleRes val priceStyle: Int = R.style.SecondaryText_Medium,
    val type: BreakdownType = BreakdownType.DEFAULT,
    val margin: Margin? = null,
    val showDescription: Boolean = true
)

package checkout

import androidx.annotation.ColorRes
import com.jalverex.fever.R

/**
 * Colours of the card form's brand selector.
 */
object PaymentColors {
    @ColorRes
    val dropdownBackground: Int = R.color.card_brand_dropdown_background
}

package icons

import androidx.annotation.DrawableRes
import com.jalverex.fever.R

/**
 * Drawables of the payment screens that are not a brand's own logo.
 */
object PaymentIcons {
    @DrawableRes
    val UNKNOWN: Int = R.drawable.ic_brand_unknown_card

    @DrawableRes
    val CARTES_BANCAIRES: Int = R.drawable.ic_brand_cartes_bancaires

    @DrawableRes
    val dropdownArrow: Int = R.drawable.ic_dropdown_arrow
}

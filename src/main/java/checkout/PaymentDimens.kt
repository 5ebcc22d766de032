package checkout

import androidx.annotation.DimenRes
import com.jalverex.fever.R

/**
 * Spacing of the card form's brand selector.
 */
object PaymentDimens {
    @DimenRes
    val horizontalPadding: Int = R.dimen.card_brand_horizontal_padding

    @DimenRes
    val iconSpacing: Int = R.dimen.card_brand_icon_spacing
}

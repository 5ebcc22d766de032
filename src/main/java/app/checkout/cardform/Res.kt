package app.checkout.cardform

import com.jalverex.fever.R

/**
 * The resources of the card form's bottom section, under the names the form reads them by.
 */
internal object Res {
    object dimens {
        val card_form_spacing: Int = R.dimen.card_form_spacing
        val spacing16: Int = R.dimen.spacing16
    }

    object string {
        val save_payment_method_cta: Int = R.string.save_payment_method_cta
        val secure_payment_message: Int = R.string.secure_payment_message
        val validation_authorize_payment_text: Int = R.string.validation_authorize_payment_text
    }

    object image {
        val lock_icon: Int = R.drawable.lock_icon
    }

    object color {
        val gray: Int = R.color.gray
        val blue: Int = R.color.blue
    }
}

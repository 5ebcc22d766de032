/*
 * Maps each card scheme and payment method to the drawable that the payment screens draw as its
 * logo. The entries are kept in alphabetical order by name.
 */
package app.payment

import androidx.annotation.DrawableRes
import com.jalverex.fever.R

/**
 * The logo shown for each card scheme and payment method.
 */
enum class BrandLogo(@DrawableRes val logoRes: Int) {
    AMEX(R.drawable.ic_brand_amex),
    BANCONTACT(R.drawable.ic_brand_bancontact),
    BONO_JOVEN(R.drawable.ic_brand_bono_joven),
    DCI(R.drawable.ic_brand_dci),
    DISCOVER(R.drawable.ic_brand_discover),
    ELO(R.drawable.ic_brand_elo),
    GOOGLE_PAY(R.drawable.ic_brand_google_pay),
    JCB(R.drawable.ic_brand_jcb),
    KAKAO_PAY(R.drawable.ic_brand_kakao_pay),
    KCP(R.drawable.ic_brand_kcp),
    KLARNA(R.drawable.ic_brand_klarna),
    MADA(R.drawable.ic_brand_mada),
    MASTERCARD(R.drawable.ic_brand_mastercard),
    MERCADO_PAGO_WALLET(R.drawable.ic_brand_mercado_pago_wallet),
    NAVER_PAY(R.drawable.ic_brand_naver_pay),
    PAYPAL(R.drawable.ic_brand_paypal),
    PHONEPE_CHECKOUT(R.drawable.ic_brand_phonepe_checkout),
    PIX(R.drawable.ic_brand_pix),
    SAMSUNG_PAY(R.drawable.ic_brand_samsung_pay),
    UNIONPAY(R.drawable.ic_brand_unionpay),
    UPI(R.drawable.ic_brand_upi),
    /**
     * The semicolon ends the entries so that the id property can follow. Inserting a brand shifts
     * the ordinal of every entry after it.
     */
    VISA(R.drawable.ic_brand_visa);

    /** The logo's drawable, under the name that the brand mappers read. */
    @get:DrawableRes
    val id: Int get() = logoRes
}

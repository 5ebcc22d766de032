/*
 * Gives each payment method kind a fixed string id. writeToParcel writes only that id, and CREATOR
 * reads it back to the same singleton through the known map, or wraps an id that is not listed in
 * Other.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of payment method as the app hands it between screens inside [ClientTokenParams]; it
 * travels in a Parcel by its id.
 */
sealed class PaymentMethod2(open val id: String) : Parcelable {
    data object Card : PaymentMethod2("card")
    data object Paypal : PaymentMethod2("paypal")
    data object GooglePay : PaymentMethod2("google_pay")
    data object Installments : PaymentMethod2("card_installments")
    data object BonoJoven : PaymentMethod2("card_youth_culture_voucher")
    data object Pix : PaymentMethod2("pix")
    data object Bancontact : PaymentMethod2("bancontact")
    data object MercadoPagoWallet : PaymentMethod2("mercado_pago_wallet")
    data object Kcp : PaymentMethod2("kcp")
    data object Klarna : PaymentMethod2("klarna")
    data object Upi : PaymentMethod2("upi")
    data object NaverPay : PaymentMethod2("naver_pay")
    data object KakaoPay : PaymentMethod2("kakao_pay")
    data object SamsungPay : PaymentMethod2("samsung_pay")
    data object PhonepeCheckout : PaymentMethod2("phonepe_checkout")
    data object Unknown : PaymentMethod2("unknown")
    /**
     * The map is checked first, so Other("card") comes back from a Parcel as Card.
     */
    data class Other(override val id: String) : PaymentMethod2(id)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object {
        /**
         * Built on first use from the objects' ids. A new object must also be listed here, or it
         * comes back as Other.
         */
        private val known by lazy {
            listOf(
                Card, Paypal, GooglePay, Installments, BonoJoven, Pix, Bancontact, MercadoPagoWallet,
                Kcp, Klarna, Upi, NaverPay, KakaoPay, SamsungPay, PhonepeCheckout, Unknown,
            ).associateBy { it.id }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod2> = object : Parcelable.Creator<PaymentMethod2> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod2 {
                // A null read from the parcel becomes an empty id, which matches no object and so
                // yields Other.
                val id = parcel.readString().orEmpty()
                return known[id] ?: Other(id)
            }

            override fun newArray(size: Int): Array<PaymentMethod2?> = arrayOfNulls(size)
        }
    }
}

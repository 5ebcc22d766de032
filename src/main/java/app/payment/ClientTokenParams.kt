/*
 * Holds a cart id, a currency and a payment method type, and moves them across Android Parcels.
 * writeToParcel writes the three fields in a fixed order, the nested creator reads them back in
 * that same order, and the companion exposes that creator as CREATOR. Equality and hashing use all
 * three fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable client token parameters.
 */
class ClientTokenParams(
    val cartId: String,
    val currency: String,
    val paymentMethodType: PaymentMethod2
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel; swapping two writes would swap cartId and
     * currency when the object is read back.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(cartId)
        out.writeString(currency)
        out.writeParcelable(paymentMethodType, flags)
    }

    class ClientTokenParamsCreator : Parcelable.Creator<ClientTokenParams> {
        /**
         * Throws NullPointerException if either string or the parcelable read back is null.
         */
        override fun createFromParcel(parcel: Parcel) = ClientTokenParams(
            cartId = parcel.readString()!!, // !! = kotlin's way of saying "This value can't be null"
            currency = parcel.readString()!!,
            paymentMethodType = parcel.readParcelable(ClientTokenParams::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<ClientTokenParams?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientTokenParams) return false
        if (cartId != other.cartId) return false
        if (currency != other.currency) return false
        if (paymentMethodType != other.paymentMethodType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cartId.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + paymentMethodType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientTokenParams" +
            "Parcelable" +
            "(cartId=$cartId, currency=$currency, paymentMethodType=$paymentMethodType)"
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable lookup needs in
         * order to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClientTokenParams> = ClientTokenParamsCreator()
    }
}

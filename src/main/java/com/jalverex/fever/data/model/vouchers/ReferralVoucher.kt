/*
 * Holds a referral voucher decoded from JSON, formats its amount as currency and passes between
 * Android components as a Parcelable, where writeToParcel and Creator must handle all six fields
 * in the same order.
 */
package com.jalverex.fever.data.model.vouchers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Keep
data class ReferralVoucher(
    @Json(name = "code")
    val code: String = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "share_url")
    val shareUrl: String = "",
    @Json(name = "share_message")
    val shareMessage: String = "",
    @Json(name = "quantity")
    val quantity: Double = 0.0,
    @Json(name = "currency")
    val currency: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Blank currency gives an empty string; otherwise only the whole part is formatted, so 12.75
     * shows as 12 with no decimals.
     */
    fun formattedAmount(locale: Locale = Locale.getDefault()): String {
        return if (currency.isNotEmpty()) {
            val format: NumberFormat = NumberFormat.getCurrencyInstance(locale)
            // Throws IllegalArgumentException when currency is not a known ISO 4217 code.
            format.currency = Currency.getInstance(currency)
            format.minimumFractionDigits = 0
            format.format(quantity.toInt())
        } else {
            ""
        }
    }

    /**
     * Write order must match the reads in createFromParcel; only description may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(description)
        out.writeString(shareUrl)
        out.writeString(shareMessage)
        out.writeDouble(quantity)
        out.writeString(currency)
    }

    class Creator : Parcelable.Creator<ReferralVoucher> {
        override fun createFromParcel(parcel: Parcel): ReferralVoucher {
            return ReferralVoucher(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReferralVoucher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralVoucher> = Creator()
    }
}

/*
 * Holds one voucher decoded from JSON by either Moshi or Gson, which read the same wire names
 * through paired annotations. It is Serializable, so the whole object can be passed along as one
 * value. Derived properties classify usage limits from maxUses, and formattedAmount renders
 * quantity as a currency string.
 */
package com.jalverex.fever.data.model.vouchers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Keep
data class Voucher(
    @Json(name = "code") @SerializedName("code") val code: String = "",
    @Json(name = "title") @SerializedName("title") val title: String = "",
    @Json(name = "description") @SerializedName("description") val description: String? = "",
    @Json(name = "image") @SerializedName("image") val image: String? = "",
    @Json(name = "bg_image") @SerializedName("bg_image") val bigImage: String? = "",
    @Json(name = "colors") @SerializedName("colors") val colors: List<String>? = listOf(),
    @Json(name = "text_color") @SerializedName("text_color") val textColor: String? = "",
    @Json(name = "expiration") @SerializedName("expiration") val expiration: String? = null,
    @Json(name = "can_apply") @SerializedName("can_apply") val canApply: Boolean = false,
    @Json(name = "max_uses") @SerializedName("max_uses") val maxUses: Int = 0,
    @Json(name = "quantity") @SerializedName("quantity") val quantity: Double = 0.0,
    @Json(name = "currency") @SerializedName("currency") val currency: String = "",
    @Json(name = "share_url") @SerializedName("share_url") val shareUrl: String = "",
    @Json(name = "share_message") @SerializedName("share_message") val shareMessage: String = "",
    @Json(name = "benefit_preview") @SerializedName("benefit_preview") val benefitPreview: String? = null
) : Serializable {

    val hasUniqueUse: Boolean
        get() = maxUses == 1

    /**
     * A maxUses of 0, which is also the default when the field is absent, counts as unlimited
     * rather than as zero uses.
     */
    val hasUnlimitedUses: Boolean
        get() = maxUses == 0

    fun formattedAmount(locale: Locale = Locale.getDefault()): String {
        // A blank currency code returns an empty string before Currency.getInstance is reached,
        // since that call rejects unknown codes.
        return if (currency.isEmpty()) "" else
            NumberFormat.getCurrencyInstance(locale).apply {
                // Inside apply, a bare currency means the formatter's property, so this@Voucher is
                // needed to read the voucher's code.
                this.currency = Currency.getInstance(this@Voucher.currency)
                // quantity is truncated by toInt before formatting, so 12.75 EUR prints as €12 in
                // Locale.US with no decimals.
                minimumFractionDigits = 0
            }.format(quantity.toInt())
    }
}

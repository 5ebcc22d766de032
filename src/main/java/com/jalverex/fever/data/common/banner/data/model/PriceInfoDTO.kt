package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import json.SerializedName2
import java.io.Serializable
import rating.PriceInfo

/**
 * amount and hidePrice may be absent and stay null in the domain PriceInfo.
 */
@Keep
data class PriceInfoDTO(
    @SerializedName2(name = "type") val type: Type,
    @SerializedName2(name = "currency") val currency: String,
    @SerializedName2(name = "amount") val amount: Float?,
    @SerializedName2(name = "hide") val hidePrice: Boolean?
) : Serializable {

    fun toDomain(): PriceInfo {
        // Exhaustive over Type, so adding a wire type fails to compile until it is mapped here.
        val priceInfoType = when (type) {
            Type.FROM -> PriceInfo.PriceType.FROM
            Type.SINGLE -> PriceInfo.PriceType.SINGLE
            Type.FREE -> PriceInfo.PriceType.FREE
        }

        return PriceInfo(priceInfoType, currency, amount, hidePrice)
    }
}

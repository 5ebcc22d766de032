package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable
import rating.PriceInfo

@Keep
data class PriceInfoDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "currency") val currency: String,
    @Json(name = "amount") val amount: Float?,
    @Json(name = "hide") val hidePrice: Boolean?
) : Serializable {

    fun toDomain(): PriceInfo {
        // The when covers every Type constant, so a new constant will not compile until it is
        // mapped here.
        val priceInfoType = when (type) {
            Type.FROM -> PriceInfo.PriceType.FROM
            Type.SINGLE -> PriceInfo.PriceType.SINGLE
            Type.FREE -> PriceInfo.PriceType.FREE
        }

        return PriceInfo(priceInfoType, currency, amount, hidePrice)
    }
}

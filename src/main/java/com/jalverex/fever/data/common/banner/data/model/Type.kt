/*
 * Lists the price kinds PriceInfoDTO reads, bound to the JSON strings from, single and free.
 */
package com.jalverex.fever.data.common.banner.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class Type {
    @Json(name = "from")
    FROM,

    @Json(name = "single")
    SINGLE,

    @Json(name = "free")
    FREE
}

/*
 * Moshi adapter that reads decimals from JSON strings and writes them back in plain form, without
 * exponent notation.
 */
package com.jalverex.fever.data.model.deserializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalJsonAdapter {

    @FromJson
    fun fromJson(value: String) = BigDecimal(value)

    @ToJson
    fun toJson(type: BigDecimal): String = type.toPlainString()
}

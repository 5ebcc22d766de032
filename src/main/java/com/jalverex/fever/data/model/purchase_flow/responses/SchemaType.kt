/*
 * Lists the schema kinds a breakdown entry can have, each read from its JSON string.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import com.squareup.moshi.Json

enum class SchemaType(private val typeName: String) {

    @Json(name = "price")
    PRICE("price"),

    @Json(name = "value")
    VALUE("value"),

    @Json(name = "unknown")
    UNKNOWN("unknown");

    fun getTypeName() = typeName
}

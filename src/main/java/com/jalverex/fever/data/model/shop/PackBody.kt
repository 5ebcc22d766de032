package com.jalverex.fever.data.model.shop

import serialization.SerializedName2

/**
 * A pack is sent by its sku together with its chosen options.
 */
data class PackBody(
    @SerializedName2(name = "sku")
    val sku: String,
    @SerializedName2(name = "options")
    val options: List<OptionBody>
)

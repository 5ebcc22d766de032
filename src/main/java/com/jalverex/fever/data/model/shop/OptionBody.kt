package com.jalverex.fever.data.model.shop

import serialization.SerializedName2

/**
 * One option of a pack with how many of it are wanted.
 */
data class OptionBody(
    @SerializedName2(name = "id")
    val id: Int,
    @SerializedName2(name = "quantity")
    val quantity: Int
)

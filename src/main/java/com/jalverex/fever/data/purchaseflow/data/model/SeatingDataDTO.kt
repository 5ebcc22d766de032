package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2
import java.io.Serializable

/**
 * Implements Serializable so it can be passed inside Java serialization; seats is non-null but may
 * be empty.
 */
data class SeatingDataDTO(
    @g_2(name = "seats") val seats: List<String>, @g_2(name = "hold_token") val holdToken: String?
) : Serializable

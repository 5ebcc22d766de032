package com.jalverex.fever.bridarex.data.model.remote

import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import json.SerializedName2
import java.io.Serializable

/**
 * Payload pairing the purchase flow seating data with the selected seat identifiers, serialized
 * under these JSON keys.
 */
data class SeatingPlanPayload(
    @SerializedName2(name = "feverSeatingData") val feverSeatingData: SeatingDataDTO,
    @SerializedName2(name = "seats") val seats: List<String>
) : Serializable

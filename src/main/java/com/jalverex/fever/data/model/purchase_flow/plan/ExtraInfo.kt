/*
 * Wraps optional seating data read from the JSON key fever_seating_data. It is Serializable, so it
 * can be written with Java serialization.
 */
package com.jalverex.fever.data.model.purchase_flow.plan

import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.squareup.moshi.Json
import java.io.Serializable

data class ExtraInfo(

    @Json(name = "fever_seating_data")
    var seatingData: SeatingDataDTO?

) : Serializable

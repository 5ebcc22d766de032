package com.jalverex.fever.data.model.purchase_flow.plan

import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import dq0.g_2
import java.io.Serializable

/**
 * seatingData is nullable, so a plan may have no seating data.
 */
data class ExtraInfo(

    @g_2(name = "fever_seating_data")
    var seatingData: SeatingDataDTO?

) : Serializable

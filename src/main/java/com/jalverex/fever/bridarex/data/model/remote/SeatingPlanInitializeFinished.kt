package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Response of seat plan initialize process
 */
data class SeatingPlanInitializeFinished(@Json(name = "availableCategories") val availableCategories: List<SeatingPlanAvailableCategory>?) :
    Serializable

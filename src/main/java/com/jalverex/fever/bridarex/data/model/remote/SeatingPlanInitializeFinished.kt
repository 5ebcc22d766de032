package com.jalverex.fever.bridarex.data.model.remote

import json.SerializedName2
import java.io.Serializable

/**
 * Response of seat plan initialize process
 */
data class SeatingPlanInitializeFinished(@SerializedName2(name = "availableCategories") val availableCategories: List<SeatingPlanAvailableCategory>?) :
    Serializable

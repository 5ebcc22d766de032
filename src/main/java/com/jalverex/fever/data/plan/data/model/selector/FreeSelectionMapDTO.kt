package com.jalverex.fever.data.plan.data.model.selector

import dq0.g_2

/**
 * A null seatingPoolId means the response named no seating pool for the map.
 */
data class FreeSelectionMapDTO(
    @g_2(name = "seating_pool_id") val seatingPoolId: String?
)

/*
 * Serializable holder for a nullable seating pool id that callers must pass explicitly.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

data class FreeSelectionMap(
    val seatingPoolId: String?,
) : Serializable

package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

/**
 * A rule a buyer must meet to get into a plan, with the title and message that explain it.
 */
data class AccessRule(val title: String, val message: String) : Serializable

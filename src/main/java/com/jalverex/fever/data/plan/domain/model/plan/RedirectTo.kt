/*
 * Carries a single plan id as a Serializable value.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class RedirectTo(
    val planId: Long
) : Serializable

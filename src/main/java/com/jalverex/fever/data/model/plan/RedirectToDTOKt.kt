/*
 * Copies the DTO's plan id into a domain RedirectTo.
 */
@file:JvmName("RedirectToDTOKt")

package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.plan.domain.model.plan.RedirectTo

internal fun RedirectToDTO.toRedirectTo() = RedirectTo(
    planId = planId
)

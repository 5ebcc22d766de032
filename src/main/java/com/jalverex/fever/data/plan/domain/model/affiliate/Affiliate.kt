/*
 * Value holder for an affiliate's name and an optional, nullable image URL.
 */
package com.jalverex.fever.data.plan.domain.model.affiliate

data class Affiliate(
    val affiliateName: String,
    private val imageSelection: String?,
    val imageUrl: String?
)

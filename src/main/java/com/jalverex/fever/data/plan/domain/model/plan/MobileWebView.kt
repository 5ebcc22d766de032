/*
 * Serializable URL plus an Android max version string, both defaulting to empty.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class MobileWebView(
    val url: String = "",
    val androidMaxVersion: String = ""
): Serializable

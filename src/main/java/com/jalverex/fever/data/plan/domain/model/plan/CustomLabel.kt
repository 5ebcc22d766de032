/*
 * Holds a label's text, background and text colors as a Serializable value.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class CustomLabel(val text: String?, val backgroundColor: String?, val textColor: String?) : Serializable

/*
 * Serializable model that holds the URL of one ticket attachment.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TicketAttachment(
    val url: String,
) : Serializable

/*
 * Response of the transfer-link call: the intent id plus a mutable link.
 */
package com.jalverex.fever.feature.ticket.transfer.data.api.model

import com.squareup.moshi.Json

data class TransferTicketsLinkDTO(@Json(name = "id") val id: String, @Json(name = "link") var link: String)

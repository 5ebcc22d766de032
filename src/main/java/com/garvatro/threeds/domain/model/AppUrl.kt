/*
 * Wraps an optional app URI and turns it into a link that carries a transaction id as a query
 * parameter, returning null instead when the URI is rejected.
 */
package com.garvatro.threeds.domain.model

import android.net.Uri
import com.garvatro.threeds.Application
import java.util.UUID

data class AppUrl(
    val appUri: Uri?
) {

    /**
     * Computed once on first use; a null URI never counts as too long, and 212 characters fails
     * while 211 passes.
     */
    internal val urlTooLong: Boolean by lazy { appUri != null && appUri.toString().length > 211 }

    internal val urlInvalid: Boolean by lazy { appUri != null && !appUri.isValidAppLinkUrl() }

    fun buildThreeDSAppUrl(transactionId: UUID): String? {
        // A null URI also ends as null through the safe calls below.
        if (this.urlTooLong || this.urlInvalid) return null
        return appUri?.buildUpon()
            ?.appendQueryParameter(Application.IdcilIvg(""), "$transactionId")
            ?.build()?.toString()
    }

    override fun toString(): String = "$appUri"
}

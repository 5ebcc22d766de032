/*
 * Models a plan session with its ids, start and expiration times, and place ids; isExpired
 * compares a given time against the parsed ISO expiration.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable
import java.util.Calendar

import util.DateUtils

open class DefaultSession(
    open val id: Long,
    private val planId: Long,
    private val startsAtIso: String,
    open val expirationIso: String,
    private val ctaButtonMessage: String?,
    private val placeIdList: List<Long> = emptyList(),
) : Serializable {

    fun isExpired(calendar: Calendar): Boolean {
        // An empty expiration means the session never expires.
        return if (expirationIso.isNullOrEmpty()) {
            false
        } else {
            // A session counts as expired from the exact expiration instant onward, since the
            // comparison uses >=.
            calendar.timeInMillis >= DateUtils.parseIso(Calendar.getInstance(), expirationIso).timeInMillis
        }
    }
}

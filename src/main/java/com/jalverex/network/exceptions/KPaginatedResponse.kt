/*
 * Holds one page of a paginated response and hides the nullable JSON fields behind getters with
 * defaults: a missing next or previous becomes -1, a missing count becomes 0 and missing results
 * become an empty list.
 */
package com.jalverex.network.exceptions

import com.squareup.moshi.Json

/**
 * Response for paginated endpoints.
 */
data class KPaginatedResponse<out T : Any> (
    @Json(name = "next") private val mNext: Int? = null,
    @Json(name = "previous") private val mPrevious: Int? = null,
    @Json(name = "count") private val mTotal: Int? = null,
    @Json(name = "results") private val mResults: List<T>? = null
) {
    fun getNext(): Int = mNext ?: -1

    fun getPrevious(): Int = mPrevious ?: -1

    fun getNextOrNull(): Int? {
        return if (getNext() == -1) null
        else getNext()
    }

    fun getPreviousOrNull(): Int? {
        return if (getPrevious() == -1) null
        else getPrevious()
    }

    fun getResults(): List<T> = mResults ?: emptyList()

    fun getTotal(): Int = mTotal ?: 0

    /**
     * Relies on the -1 default, so a missing or null previous page counts as the first page.
     */
    fun isFirstPage(): Boolean = getPrevious() == -1

    companion object
}

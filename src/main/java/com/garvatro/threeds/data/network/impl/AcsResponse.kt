package com.garvatro.threeds.data.network.impl

/**
 * Result of an ACS call; the out-variance lets Error, typed Nothing, stand in for any
 * AcsResponse<S>.
 */
internal sealed class AcsResponse<out S : Any> {

    data class Success<out S : Any>(val result: S) : AcsResponse<S>()

    data class Error(private val errorMessage: String, private val errorCode: Int, private val errorUrl: String) : AcsResponse<Nothing>() {

        override fun toString() = "$errorMessage - http status code: $errorCode - url: $errorUrl"
    }
}

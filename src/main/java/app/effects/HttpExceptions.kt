/*
 * Checks whether a Throwable is a Retrofit HttpException with status 401 or 403.
 */
package app.effects

import retrofit2.HttpException

fun Throwable.isUnauthorized() =
    this is HttpException &&
        this.code() == 401

fun Throwable.isForbidden() =
    this is HttpException &&
        this.code() == 403

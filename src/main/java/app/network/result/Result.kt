/*
 * Holds an outcome as either a Success with its data or an Error with optional message and
 * exception.
 */
package app.network.result

import com.jalverex.network.exceptions.RestException

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>() {
        fun unwrap() = data
    }

    data class Error<out T>(
        val errorMessage: String? = null,
        val exception: RestException? = null
    ) : Result<T>()
}

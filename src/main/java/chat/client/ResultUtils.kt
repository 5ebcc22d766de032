/*
 * Unwraps a Result, returning its value or throwing the Failure's cause.
 */
package chat.client

fun <T> Result<T>.getOrThrow(): T =
    when (this) {
        is Result.Success -> value
        is Result.Failure -> throw cause
    }

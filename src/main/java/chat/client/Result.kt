/*
 * Carries either a value or a Throwable from chat calls, with equality, hash and text based only
 * on that value or cause.
 */
package chat.client

sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>() {
        override fun equals(other: Any?) =
            when {
                other !is Success<*> -> false
                // Values are compared with !=, so two distinct Success instances holding equal
                // values are equal, and type parameters are not checked.
                value != other.value -> false
                else -> true
            }

        override fun hashCode() = value.hashCode()

        override fun toString() = "Success(value=$value)"
    }

    class Failure(val cause: Throwable) : Result<Nothing>() {
        override fun equals(other: Any?) =
            when {
                other !is Failure -> false
                cause != other.cause -> false
                else -> true
            }

        override fun hashCode() = cause.hashCode()

        override fun toString() = "Failure(cause=$cause)"

        private val message: String = cause.message ?: ""
    }
}

// Stand-in for the ProcessOut SDK's result type (package result), which is not served.
package result

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    data class Failure(val message: String?, val exception: Throwable? = null) : ApiResult<Nothing>()
}

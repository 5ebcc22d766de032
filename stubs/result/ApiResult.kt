// Stand-in for the ProcessOut SDK's result type (package result), which is not served. The code
// names its failure case DeepLinkListener (sdkresult.ApiResult and api.ApiResult are this type).
package result

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    data class DeepLinkListener(val errorMessage: String?, val exception: Throwable? = null, val error: String? = null) : ApiResult<Nothing>()
}

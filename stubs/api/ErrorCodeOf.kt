// Stand-in for the ProcessOut SDK's raw failure code (package api), which is not served: the code
// the provider sent with a failure, empty when it sent none.
package api

fun errorCodeOf(error: String?): String = error.orEmpty()

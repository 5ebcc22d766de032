// Stand-in for the ProcessOut SDK's card tokenization request (package sdkrequest), which is not
// served.
package sdkrequest

data class CardRequest(
    val number: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val cvc: String,
    val preferredScheme: String?,
)

// Stand-in for the ProcessOut SDK's invoice authorization request (package sdkrequest), which is
// not served.
package sdkrequest

data class ThreeDSRequest(
    val invoiceId: String,
    val source: String,
    val automaticallyCharge: Boolean,
    val override3DSSettings: Boolean,
)

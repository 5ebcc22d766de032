// Stand-in for the user-support SDK's LoginEvent: the user that support requests are sent as.
package event

data class LoginEvent(val id: String, val name: String, val email: String)

// Stand-in for the app's API server: sign-in with a one-time code sent to the user's email (LoginApi).
package server

import java.util.UUID
import server.ApiServer.Companion.EMPTY
import server.ApiServer.Companion.fail

/**
 * The code goes out by email through a provider, which is not rebuilt: it is kept in "email_otps" until it
 * is used or another is asked for. A code for an email no user has signs up a new user, once both names are sent. The social
 * networks' sign-in is not rebuilt, so their login types are refused.
 */
class LoginHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/login/email/otp/") { call ->
            val email = call.field("email") as? String ?: fail(400, "An email is required")
            server.list("email_otps").removeAll { it["email"] == email }
            server.list("email_otps") += mutableMapOf("email" to email, "otp" to (100000..999999).random().toString())
            EMPTY
        }
        server.route("POST", "api/4.2/login/{login_type}/") { call ->
            if (call.path.getValue("login_type") != "email_otp") fail(401, "The sign-in provider can't be reached")
            val email = call.field("email")
            val sent = server.list("email_otps").firstOrNull { it["email"] == email && it["otp"] == call.field("otp") }
                ?: fail(400, "The code is not valid")
            val known = server.list("users").firstOrNull { it["email"] == email }
            // A new account needs both names; the app asks for them on status 819 and sends the same code again.
            if (known == null && listOf("first_name", "last_name").any { (call.field(it) as? String).isNullOrBlank() })
                return@route ApiServer.Reply(400, mapOf("status_code" to 819, "user_error" to "First and last name are required"))
            server.list("email_otps") -= sent
            val user = known ?: mutableMapOf<String, Any?>(
                "id" to server.newId(), "email" to email, "first_name" to call.field("first_name"),
                "last_name" to call.field("last_name"), "photo_url" to "", "friends" to emptyList<Any>(), "loyalty_points" to 0L,
            ).also { server.list("users") += it }
            val refresh = UUID.randomUUID().toString()
            mapOf(
                "access" to server.signIn(user["id"] as Long, refresh), "refresh" to refresh,
                "user" to account(user),
                "onboarded" to (known != null), "new_user" to (known == null),
            )
        }
    }
}

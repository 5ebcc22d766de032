// Stand-in for the app's API server: sign-in with the one-time token of a link (LoginApi.loginByOneTime).
package server

import java.util.UUID
import server.ApiServer.Companion.fail

/**
 * The server sends a user a link with a one-time token (to their tickets); the mail is not rebuilt, so
 * the tokens are kept in "one_time_tokens" (user_id, token). A token signs its user in once.
 */
class OneTimeLoginHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/login/one-time/") { call ->
            val userId = call.field("user_id")?.toString()
            val issued = server.list("one_time_tokens")
                .firstOrNull { it["user_id"].toString() == userId && it["token"] == call.field("token") }
                ?: fail(401, "The link is no longer valid")
            server.list("one_time_tokens") -= issued
            val user = server.find("users", userId) ?: fail(404, "No such user")
            val refresh = UUID.randomUUID().toString()
            mapOf(
                "access" to server.signIn(user["id"].toString().toLong(), refresh), "refresh" to refresh,
                "user" to account(user),
                "onboarded" to true, "new_user" to false,
            )
        }
    }
}

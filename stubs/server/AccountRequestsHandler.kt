// Stand-in for the app's API server: the signed-in user's requests for a copy of their data and for the deletion of their account.
package server

import server.ApiServer.Companion.EMPTY
import server.ApiServer.Companion.fail

/**
 * Both requests are kept on the user ("archive_requested", "deletion_reason") for the team that acts
 * on them; the archive answer tells the user where the copy will go.
 */
class AccountRequestsHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.1/users/{user_id}/request_archive/") { call ->
            val user = call.me()
            user["archive_requested"] = true
            mapOf("message" to "A copy of your data will be sent to ${user["email"] ?: "your email address"}")
        }
        server.route("POST", "api/4.1/users/{user_id}/request_deletion/") { call ->
            call.me()["deletion_reason"] = call.field("deletion_reason") as? String ?: fail(400, "A reason is needed")
            EMPTY
        }
    }
}

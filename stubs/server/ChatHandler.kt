// Stand-in for the app's API server: the group chats of a plan (ChatApi). The messages travel through the chat provider, which is not rebuilt; this server keeps the channels, their members and invitations, and each user's chat account.
package server

import server.ApiServer.Companion.EMPTY
import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/** A channel ("chat_channels") belongs to one plan and is made by a user, its first member; members invite others by SMS. */
class ChatHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.1/chat/channels/") { call ->
            val user = call.user()
            val plan = server.plans.plan(call.field("main_plan_id"))
            val url = "plan-${plan["id"]}-${server.newId()}"
            val channel = mutableMapOf<String, Any?>(
                "channel_url" to url, "name" to plan["name"], "share_url" to "${server.baseUrl()}chat/$url/",
                "creator" to mapOf("fever_id" to user["id"], "name" to user["first_name"]), "main_plan_id" to plan["id"],
                "cover_url" to plan["cover_image"], "join_method" to call.field("join_method"), "members" to listOf(user["id"]),
            )
            server.list("chat_channels") += channel
            shown(channel)
        }
        server.route("POST", "api/4.1/chat/channels/{channel_url}/members/") { call ->
            channel(call).addDistinct("members", listOf(call.user()["id"]))
            EMPTY
        }
        server.route("POST", "api/4.1/chat/channels/{channel_url}/sms_invitations/") { call ->
            invite(member(call), "invited", call)
            EMPTY
        }
        server.route("GET", "api/4.1/chat/channels/{channel_url}/") { call -> shown(channel(call)) }
        server.route("GET", "api/4.1/chat/channels/{channel_url}/members/") { call ->
            mapOf("members" to (member(call)["members"] as List<*>).map { server.find("users", it)!! }.map {
                mapOf("fever_id" to it["id"], "nickname" to it["first_name"], "profile_url" to it["photo_url"])
            })
        }
        server.route("GET", "api/4.1/chat/users/{user_id}/channels/") { call ->
            val user = call.me()
            mapOf("channels" to server.list("chat_channels").filter {
                user["id"] in (it["members"] as List<*>) && (call.query["main_plan_id"] == null || it["main_plan_id"].toString() == call.query["main_plan_id"])
            }.map(::shown))
        }
        // The user's account at the chat provider, made on first use.
        server.route("GET", "api/4.1/chat/users/{user_id}/") { call ->
            val user = call.me()
            mapOf("fever_id" to user["id"], "sendbird_id" to "user-${user["id"]}", "nickname" to user["first_name"],
                "access_token" to user.getOrPut("chat_token") { java.util.UUID.randomUUID().toString() })
        }
        // Messages are counted at the provider; this server knows only what it was told ("chat_unread").
        server.route("GET", "api/4.1/chat/users/{user_id}/unread_message_count/") { call ->
            mapOf("unread_count" to ((call.me()["chat_unread"] as? Long) ?: 0))
        }
    }

    private fun channel(call: ApiServer.Call) =
        server.list("chat_channels").firstOrNull { it["channel_url"] == call.path["channel_url"] }.orFail("Channel")

    /** The channel of the path, which the signed-in user must be a member of. */
    private fun member(call: ApiServer.Call) =
        channel(call).also { if (call.user()["id"] !in it["members"] as List<*>) fail(403, "Not a member of this channel") }

    private fun shown(channel: Map<String, Any?>) = channel.filterKeys { it !in setOf("join_method", "members", "invited") }
}

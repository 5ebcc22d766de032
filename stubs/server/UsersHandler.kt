// Stand-in for the app's API server: token refresh, the user's settings, phone, favorites and friends, installations, tracked events and per-country content.
package server

import server.ApiServer.Companion.EMPTY
import server.ApiServer.Companion.fail
import server.ApiServer.Companion.orFail

/** The phone code goes out by SMS through a provider, which is not rebuilt: it is kept as the user's "otp". */
class UsersHandler(private val server: ApiServer) {
    init {
        server.route("POST", "api/4.2/login/refresh/") { call ->
            mapOf("access" to (server.refresh(call.field("refresh") as? String ?: "") ?: fail(401, "The session has expired")))
        }
        server.route("GET", "api/4.1/users/{user_id}/preferences/") { call -> preferences(me(call)) }
        server.route("PUT", "api/4.1/users/{user_id}/preferences/") { call ->
            val user = me(call)
            user["consent_pushes"] = call.field("consent_pushes") == true
            user["consent_emails"] = call.field("consent_emails") == true
            preferences(user)
        }
        server.route("PATCH", "api/4.2/users/{user_id}/accepted_terms/") { call ->
            val user = me(call)
            @Suppress("UNCHECKED_CAST")
            user["accepted_terms"] = ((user["accepted_terms"] as? List<Any?>).orEmpty() + call.field("accepted_terms") as List<Any?>).distinct()
            EMPTY
        }
        // The profile form: the fields sent are stored; the gender's label is the one of the user's city's country.
        server.route("PUT", "api/4.1/users/{user_id}/") { call ->
            val user = me(call)
            listOf("email", "first_name", "last_name", "birthday", "gender").forEach { key -> call.field(key)?.let { user[key] = it } }
            val country = server.list("cities").firstOrNull { it["city_code"] == user["city_code"] }?.get("country_code") as? String
            @Suppress("UNCHECKED_CAST")
            val genders = country?.let { (server.db["genders"] as Map<String, List<Map<String, Any?>>>)[it] }.orEmpty()
            user["gender_label"] = genders.firstOrNull { it["key"] == user["gender"] }?.get("name")
            listOf("email", "first_name", "last_name", "birthday", "gender", "gender_label").associateWith { user[it] }
        }
        server.route("POST", "api/4.1/users/{user_id}/hashtags/") { call ->
            val user = me(call)
            @Suppress("UNCHECKED_CAST")
            val chosen = (call.field("hashtags") as List<Any?>).map { it.toString() }
            val hashtags = server.list("hashtags").filter { it["id"].toString() in chosen || it["name"] in chosen }
            user["hashtags"] = hashtags.map { it["id"] }
            mapOf("results" to hashtags.map { it - "city_id" })
        }
        server.route("GET", "api/4.3/users/{user_id}/phone/") { call ->
            val user = me(call)
            mapOf("data" to user["phone"]?.let { mapOf("phone" to it, "is_verified" to (user["phone_verified"] == true)) }, "error" to null)
        }
        server.route("POST", "api/4.3/users/{user_id}/register-phone/") { call ->
            val user = me(call)
            val phone = call.field("phone_number") as? String ?: ""
            if (!phone.matches(Regex("\\+?[0-9 ]{6,}"))) return@route wrappedError("invalid_phone", "The phone number is not valid")
            user.putAll(mapOf("phone" to phone, "phone_verified" to false, "otp" to null))
            EMPTY
        }
        server.route("POST", "api/4.3/users/{user_id}/request-phone-otp/") { call ->
            val user = me(call)
            if (user["phone"] == null) return@route wrappedError("no_phone", "Register a phone number first")
            user["otp"] = (100000..999999).random().toString()
            EMPTY
        }
        server.route("POST", "api/4.3/users/{user_id}/verify-phone-otp/") { call ->
            val user = me(call)
            if (user["otp"] == null || call.field("otp") != user["otp"]) return@route wrappedError("invalid_otp", "The code is not valid")
            user.putAll(mapOf("phone_verified" to true, "otp" to null))
            EMPTY
        }
        server.route("POST", "social-follow/favorites/api/1.0/plans/modify") { call ->
            val favorites = favorites(call)
            server.plans.plan(call.query["plan_id"])["id"].let { if (it !in favorites) favorites += it }
            EMPTY
        }
        server.route("DELETE", "social-follow/favorites/api/1.0/plans/modify") { call ->
            if (!favorites(call).remove(call.query["plan_id"]?.toLongOrNull())) fail(404, "The plan is not a favorite")
            EMPTY
        }
        server.route("GET", "social-follow/api/1.0/users/{id}/friends/") { call ->
            val user = server.find("users", call.path["id"]).orFail("User")
            @Suppress("UNCHECKED_CAST")
            val friends = (user["friends"] as List<Any?>).mapNotNull { server.find("users", it) }.map {
                mapOf("user_id" to it["id"], "first_name" to it["first_name"], "last_name" to it["last_name"], "middle_name" to null,
                    "photo_url" to it["photo_url"], "source" to "fever", "joined_at" to "")
            }
            mapOf("data" to mapOf("friends" to friends))
        }
        server.route("GET", "api/4.1/installations/") { call ->
            mapOf("results" to server.list("installations").filter { it["user_id"] == call.userId }.map { installation(it) })
        }
        server.route("POST", "api/4.1/installations/") { call ->
            val saved = mutableMapOf<String, Any?>("id" to server.newId().toString(), "user_id" to call.userId)
            @Suppress("UNCHECKED_CAST")
            saved.putAll(call.body as Map<String, Any?>)
            server.list("installations") += saved
            installation(saved)
        }
        server.route("PUT", "api/4.1/installations/{installation_id}/") { call ->
            val saved = server.find("installations", call.path["installation_id"]).orFail("Installation")
            @Suppress("UNCHECKED_CAST")
            saved.putAll(call.body as Map<String, Any?>)
            installation(saved)
        }
        server.route("POST", "api/4.1/onboarding/sms_invitations/") { call ->
            val user = call.user()
            @Suppress("UNCHECKED_CAST")
            user["invited"] = ((user["invited"] as? List<Any?>).orEmpty() + call.field("phone_numbers") as List<Any?>).distinct()
            EMPTY
        }
        server.route("POST", "event/") { call ->
            @Suppress("UNCHECKED_CAST")
            server.events += call.body as Map<String, Any?>
            EMPTY
        }
        server.route("GET", "api/4.2/countries/{country_code}/genders/") { call ->
            mapOf("genders" to country("genders", call.path.getValue("country_code")))
        }
        server.route("GET", "phone-prefixes.json") { mapOf("phone_prefixes_by_country" to server.list("phone_prefixes")) }
        server.route("GET", "api/4.2/legal/documents/{country}/") { call ->
            val country = call.path.getValue("country").uppercase().also { country("legal", it) }
            mapOf("terms_and_conditions_url" to "${server.baseUrl()}legal/$country/terms/",
                "privacy_policy_url" to "${server.baseUrl()}legal/$country/privacy/")
        }
        server.route("GET", "api/4.2/legal/info/{country}/") { call -> country("legal", call.path.getValue("country")) }
        server.route("GET", "api/4.2/user_support/support_channels/{cityCode}/") { call ->
            server.list("support_channels").filter {
                it["city_code"] == call.path["cityCode"] &&
                    (call.query["is_enabled"] == null || it["is_enabled"].toString() == call.query["is_enabled"]) &&
                    (call.query["support_channel_status"] == null || it["status"] == call.query["support_channel_status"])
            }.map { it - "city_code" - "status" }
        }
    }

    /** The user of the path, who must be the one signed in. */
    private fun me(call: ApiServer.Call): MutableMap<String, Any?> =
        call.user().also { if (it["id"] != call.long("user_id")) fail(403, "This is another user") }

    private fun preferences(user: Map<String, Any?>) =
        mapOf("consent_pushes" to user["consent_pushes"], "consent_emails" to user["consent_emails"])

    @Suppress("UNCHECKED_CAST")
    private fun favorites(call: ApiServer.Call) =
        call.user().getOrPut("favorites") { mutableListOf<Any?>() } as MutableList<Any?>

    private fun installation(saved: Map<String, Any?>) = mapOf("id" to saved["id"], "device_id" to saved["device_id"])

    @Suppress("UNCHECKED_CAST")
    private fun country(table: String, code: String) =
        (server.db[table] as Map<String, Any?>)[code.uppercase()].orFail("Country")

    private fun wrappedError(code: String, message: String) =
        ApiServer.Reply(400, mapOf("data" to null, "error" to mapOf("code" to code, "message" to message)))
}

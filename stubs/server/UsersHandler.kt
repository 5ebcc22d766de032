// Stand-in for the app's API server: token refresh, the user's profile, settings, phone, favorites and friends, the support chat's token, installations, tracked events and per-country content.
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
        server.route("GET", "api/4.1/users/{user_id}/preferences/") { call -> preferences(call.me()) }
        server.route("PUT", "api/4.1/users/{user_id}/preferences/") { call ->
            val user = call.me()
            user["consent_pushes"] = call.field("consent_pushes") == true
            user["consent_emails"] = call.field("consent_emails") == true
            preferences(user)
        }
        server.route("PATCH", "api/4.2/users/{user_id}/accepted_terms/") { call ->
            call.me().addDistinct("accepted_terms", call.field("accepted_terms"))
            EMPTY
        }
        // Any user's profile, as the one signed in sees it.
        server.route("GET", "api/4.1/users/{user_id}/") { call ->
            val user = server.find("users", call.path["user_id"]).orFail("User")
            val friends = (user["friends"] as? List<*>).orEmpty()
            val city = server.list("cities").firstOrNull { it["city_code"] == user["city_code"] }
            account(user) + mapOf(
                "name" to listOfNotNull(user["first_name"], user["last_name"]).joinToString(" "), "gender" to user["gender"],
                "gender_label" to user["gender_label"], "birthday" to (user["birthday"] ?: ""),
                "friends_count" to friends.size, "is_followed" to (user["id"] in (call.user()["friends"] as? List<*>).orEmpty()),
                "active_city" to city?.let(::cityOf), "hashtags" to user["hashtags"],
            )
        }
        server.route("POST", "api/4.1/users/{user_id}/") { call ->
            val user = call.me()
            listOf("email", "first_name", "last_name").forEach { user[it] = call.field(it) ?: fail(400, "$it is required") }
            account(user)
        }
        // The profile form: the fields sent are stored; the gender's label is the one of the user's city's country.
        server.route("PUT", "api/4.1/users/{user_id}/") { call ->
            val user = call.me()
            listOf("email", "first_name", "last_name", "birthday", "gender").forEach { key -> call.field(key)?.let { user[key] = it } }
            val country = server.list("cities").firstOrNull { it["city_code"] == user["city_code"] }?.get("country_code") as? String
            @Suppress("UNCHECKED_CAST")
            val genders = country?.let { (server.db["genders"] as Map<String, List<Map<String, Any?>>>)[it] }.orEmpty()
            user["gender_label"] = genders.firstOrNull { it["key"] == user["gender"] }?.get("name")
            listOf("email", "first_name", "last_name", "birthday", "gender", "gender_label").associateWith { user[it] }
        }
        server.route("POST", "api/4.1/users/{user_id}/hashtags/") { call ->
            val user = call.me()
            @Suppress("UNCHECKED_CAST")
            val chosen = (call.field("hashtags") as List<Any?>).map { it.toString() }
            val hashtags = server.list("hashtags").filter { it["id"].toString() in chosen || it["name"] in chosen }
            user["hashtags"] = hashtags.map { it["id"] }
            mapOf("results" to hashtags.map { it - "city_id" })
        }
        server.route("GET", "api/4.3/users/{user_id}/phone/") { call ->
            val user = call.me()
            mapOf("data" to user["phone"]?.let { mapOf("phone" to it, "is_verified" to (user["phone_verified"] == true)) }, "error" to null)
        }
        server.route("POST", "api/4.3/users/{user_id}/register-phone/") { call ->
            val user = call.me()
            val phone = call.field("phone_number") as? String ?: ""
            if (!phone.matches(Regex("\\+?[0-9 ]{6,}"))) return@route wrappedError("invalid_phone", "The phone number is not valid")
            user.putAll(mapOf("phone" to phone, "phone_verified" to false, "otp" to null))
            EMPTY
        }
        server.route("POST", "api/4.3/users/{user_id}/request-phone-otp/") { call ->
            val user = call.me()
            if (user["phone"] == null) return@route wrappedError("no_phone", "Register a phone number first")
            user["otp"] = (100000..999999).random().toString()
            EMPTY
        }
        server.route("POST", "api/4.3/users/{user_id}/verify-phone-otp/") { call ->
            val user = call.me()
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
        server.route("GET", "favorites/api/1.0/plans/carousel") { call ->
            val plans = favorites(call).map { server.plans.plan(it) }.filter { it["city_code"] == call.query["city_code"] }
            mapOf("next_page" to null, "total_count" to plans.size, "results" to plans.map {
                val days = server.plans.sessions(it).map { s -> (s["starts_at_iso"] as String).take(10) }.toSet()
                val summary = server.plans.summary(it)
                summary + mapOf("first_active_session_date" to summary["next_session_date"], "has_multiple_available_days" to (days.size > 1), "is_timeless" to false)
            })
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
        // Friends on Facebook are read at Facebook with the user's token; that provider is not rebuilt.
        server.route("POST", "social-follow/api/1.0/users/{user_id}/facebook_accounts/{facebook_id}/friends/") { call ->
            call.me()
            fail(503, "Facebook can't be reached")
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
            invite(call.user(), "invited", call)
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
        // The support chat's provider takes the user from a token that this server signs (HS256) with its own key.
        server.route("GET", "api/4.2/user_support/users/chat/jwt/") { call ->
            val user = call.user()
            val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
            fun part(value: Map<String, Any?>) = encoder.encodeToString(server.toJson(value).encodeToByteArray())
            val claims = mapOf("external_id" to user["id"].toString(), "name" to "${user["first_name"]} ${user["last_name"]}",
                "email" to user["email"], "iat" to System.currentTimeMillis() / 1000)
            val unsigned = part(mapOf("alg" to "HS256", "typ" to "JWT")) + "." + part(claims)
            val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(javax.crypto.spec.SecretKeySpec(chatKey, "HmacSHA256")) }
            mapOf("jwt" to unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.encodeToByteArray())))
        }
        server.route("GET", "api/4.2/user_support/support_channels/{cityCode}/") { call ->
            server.list("support_channels").filter {
                it["city_code"] == call.path["cityCode"] &&
                    (call.query["is_enabled"] == null || it["is_enabled"].toString() == call.query["is_enabled"]) &&
                    (call.query["support_channel_status"] == null || it["status"] == call.query["support_channel_status"])
            }.map { it - "city_code" - "status" }
        }
    }

    private val chatKey = java.util.UUID.randomUUID().toString().encodeToByteArray()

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

/** A user as the sign-in and profile answers name them, with the photo (empty when the user has none) and the affiliate id their shared links carry. */
internal fun account(user: Map<String, Any?>) = mapOf(
    "id" to user["id"].toString(), "email" to user["email"], "first_name" to user["first_name"], "last_name" to user["last_name"],
    "photo_normal" to (user["photo_url"] ?: ""), "affiliate_id" to user["affiliate_id"],
)

/** Adds [values] (a list) to the list under [key], each once. */
@Suppress("UNCHECKED_CAST")
internal fun MutableMap<String, Any?>.addDistinct(key: String, values: Any?) {
    this[key] = ((this[key] as? List<Any?>).orEmpty() + values as List<Any?>).distinct()
}

/** Keeps the phone numbers that the call invites under [key] of [target]; the SMS provider is not rebuilt. */
internal fun invite(target: MutableMap<String, Any?>, key: String, call: ApiServer.Call) =
    target.addDistinct(key, call.field("phone_numbers") ?: fail(400, "No phone numbers"))

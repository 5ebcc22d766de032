/*
 * Builds the request bodies for a login call, with one nested subclass for each sign-in method,
 * and Moshi @Json annotations naming the JSON keys. The abstract base holds the shared fields:
 * auth type, id, token, first and last name, and accepted terms. Its private constructor lets only
 * the nested classes extend it, and each subclass fixes its own AuthType and passes either real
 * values or empty strings up. Kakao, Google and Facebook bodies come from companion factories that
 * take raw provider data, a client version and sometimes a device id, while Naver, phone and OTP
 * bodies are built directly.
 */
package com.jalverex.fever.data.login.data.model.body

import com.squareup.moshi.Json
import auth.AuthType
import com.jalverex.fever.data.user.domain.model.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * The type is set only through this private constructor and has no override, so each subclass's
 * AuthType is fixed at construction. The other shared fields are open, and each subclass
 * redeclares those it sends as its own annotated constructor properties.
 */
abstract class LoginRequestBody private constructor(
    @Json(name = "type") private val type: AuthType,
    open val id: String,
    @Json(name = "auth_token") open val authToken: String? = null,
    @Json(name = "first_name") open var firstName: String,
    @Json(name = "last_name") open var lastName: String,
    @Json(name = "accepted_terms") open var acceptedTerms: List<String> = arrayListOf()
) {

    /**
     * The empty companion gives callers a LoginRequestBody.Companion receiver on which extension
     * functions can be declared.
     */
    companion object

    /**
     * Kakao bodies pass an empty id and empty names to the base, and carry the provider's open id
     * under the id_token key.
     */
    data class KakaoLoginRequestBody(
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "id_token") private val idToken: String,
        @Json(name = "client_version") private val version: String,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = arrayListOf(),
    ) : LoginRequestBody(
        type = AuthType.KAKAO,
        id = "",
        firstName = "",
        lastName = ""
    ) {
        companion object {
            /**
             * The token becomes auth_token and openId becomes id_token. acceptedTerms starts as an
             * empty list and, being a var, can be set by the caller before sending.
             */
            fun create(
                token: String,
                openId: String,
                version: String,
            ): KakaoLoginRequestBody = KakaoLoginRequestBody(
                authToken = token,
                idToken = openId,
                version = version,
            )
        }
    }

    /**
     * Naver bodies carry only the token, client version and accepted terms; id and names go to the
     * base as empty strings.
     */
    data class NaverRequestBody(
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_version") private val clientVersion: String,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = arrayListOf(),
    ) : LoginRequestBody(
        type = AuthType.NAVER,
        id = "",
        firstName = "",
        lastName = ""
    )

    /**
     * acceptedTerms has no default here, so the caller must always supply it, and signup_source is
     * "fever" unless overridden. The caller's names are also handed to the base.
     */
    data class PhoneLoginRequestBody(
        @Json(name = "phone_number") private val phoneNumber: String,
        @Json(name = "otp") private val otp: String,
        @Json(name = "client_version") private val version: String,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String>,
        @Json(name = "first_name") override var firstName: String,
        @Json(name = "last_name") override var lastName: String,
        @Json(name = "signup_source") private val signup: String = "fever"
    ) : LoginRequestBody(
        type = AuthType.PHONE,
        id = "",
        authToken = null,
        firstName = firstName,
        lastName = lastName
    )

    /**
     * The user is identified by email plus otp, and names default to empty strings so a sign-in
     * without them can still build a body.
     */
    data class OtpRequestBody(
        @Json(name = "first_name") override var firstName: String = "",
        @Json(name = "last_name") override var lastName: String = "",
        @Json(name = "email") private val email: String,
        @Json(name = "otp") private val otp: String,
        @Json(name = "client_version") private val version: String,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = arrayListOf(),
    ) : LoginRequestBody(
        type = AuthType.EMAIL_OTP,
        id = "",
        authToken = null,
        firstName = firstName,
        lastName = lastName
    )

    /**
     * The account id is sent under the google_id key, and id, token and names are passed to the
     * base unchanged.
     */
    data class GoogleLoginRequestBody(
        @Json(name = "google_id") override val id: String,
        @Json(name = "first_name") override var firstName: String,
        @Json(name = "middle_name") private val middleName: String,
        @Json(name = "last_name") override var lastName: String,
        @Json(name = "birthday") private val birthday: String,
        @Json(name = "gender") private val gender: String,
        @Json(name = "email") private val email: String,
        @Json(name = "over_21") private val isOverTwentyOne: Boolean? = null,
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_id") private val clientId: String? = null,
        @Json(name = "client_version") private val version: String? = null,
        @Json(name = "avatar_url") private val avatarUrl: String,
        @Json(name = "suuid") private val deviceId: String? = null,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = arrayListOf()
    ) : LoginRequestBody(
        type = AuthType.GOOGLE,
        id = id,
        authToken = authToken,
        firstName = firstName,
        lastName = lastName
    ) {

        companion object {

            /**
             * Every nullable account value falls back to an empty string, so the body carries ""
             * rather than null for a missing value. Gender is always "u", middle name and birthday
             * are empty, and over_21 stays null.
             */
            fun fromGoogleAccount(
                googleSignInAccount: GoogleSignInAccount,
                version: String,
                deviceId: String?
            ): GoogleLoginRequestBody {
            return GoogleLoginRequestBody(
                    id = googleSignInAccount.id ?: "",
                    firstName = googleSignInAccount.V1() ?: "",
                    middleName = "",
                    lastName = googleSignInAccount.U1() ?: "",
                    birthday = "",
                    gender = "u",
                    email = googleSignInAccount.T1() ?: "",
                    isOverTwentyOne = null,
                    authToken = googleSignInAccount.W1() ?: "",
                    clientId = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
                    version = version,
                    avatarUrl = googleSignInAccount.X1()?.toString() ?: "",
                    deviceId = deviceId
                )
            }
        }
    }

    /**
     * The account id is sent under facebook_id, and unlike the Google body, birthday and gender
     * are public properties.
     */
    data class FacebookLoginRequestBody(
        @Json(name = "facebook_id") override val id: String,
        @Json(name = "first_name") override var firstName: String,
        @Json(name = "middle_name") private val middleName: String,
        @Json(name = "last_name") override var lastName: String,
        @Json(name = "birthday") val birthday: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "email") private val email: String,
        @Json(name = "over_21") private val isOverTwentyOne: Boolean? = null,
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_id") private val clientId: String? = null,
        @Json(name = "client_version") private val version: String? = null,
        @Json(name = "avatar_url") private val avatarUrl: String,
        @Json(name = "suuid") private val deviceId: String? = null,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = arrayListOf()
    ) : LoginRequestBody(
        type = AuthType.FACEBOOK,
        id = id,
        authToken = authToken,
        firstName = firstName,
        lastName = lastName
    ) {

        companion object {

            /**
             * For example, a range with min 18 gives false, min 21 gives true, and a null range
             * gives false, so over_21 in Facebook bodies is never null.
             */
            private fun isAgeAtLeast21(ageRange: User.AgeRange?): Boolean {
                return ageRange != null && ageRange.min >= 21
            }

            fun fromFacebookJson(
                jsonObject: JSONObject,
                accessToken: String,
                version: String,
                deviceId: String?,
            ): FacebookLoginRequestBody {
                // The JSONObject is converted to its string form and parsed again by Gson into
                // User, so only fields Gson can map onto User survive.
                val user: User = GsonBuilder()
                    .create().fromJson(jsonObject.toString(), User::class.java)
                // A missing gender falls back to "u" and other missing strings to "". clientId is
                // sent as an empty string rather than null.
                return FacebookLoginRequestBody(
                    id = user.facebookId ?: "",
                    firstName = user.firstName ?: "",
                    middleName = user.middleName ?: "",
                    lastName = user.lastName ?: "",
                    birthday = user.birthday ?: "",
                    gender = user.gender ?: "u",
                    email = user.email ?: "",
                    isOverTwentyOne = isAgeAtLeast21(user.ageRange),
                    authToken = accessToken,
                    clientId = "",
                    version = version,
                    avatarUrl = user.photoNormal ?: "",
                    deviceId = deviceId
                )
            }
        }
    }
}

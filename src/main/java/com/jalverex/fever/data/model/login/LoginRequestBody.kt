/*
 * Builds the JSON request bodies sent when a user signs in with Facebook, Google, Kakao, Naver or
 * an emailed one-time code, with Moshi @Json names giving each field's wire key. Each body is a
 * data class under one sealed base that fixes its LoginType, so callers can handle every provider
 * through the shared id, authToken, name and acceptedTerms members. The Facebook, Google and Kakao
 * bodies have companion factories that map provider results into a body, turning missing values
 * into empty strings and filling in the app version and device id from AppInfoProvider.
 */
package com.jalverex.fever.data.model.login

import app.visibility.AppInfoProvider
import login.LoginType
import com.jalverex.fever.login.model.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.GsonBuilder
import org.json.JSONObject
import com.squareup.moshi.Json

/**
 * Subclasses override id, authToken, firstName, lastName and acceptedTerms, so reading these
 * through the base reference returns the subclass values, not the placeholders some subclasses
 * pass to this constructor.
 */
sealed class LoginRequestBody(
    @Json(name = "type") private val type: LoginType,
    open val id: String,
    @Json(name = "auth_token") open val authToken: String? = null,
    @Json(name = "first_name") open var firstName: String,
    @Json(name = "last_name") open var lastName: String,
    @Json(name = "accepted_terms") open var acceptedTerms: List<String> = mutableListOf(),
) {
    companion object {
        /**
         * Gender sent when the provider gives none: Facebook falls back to it when the parsed user
         * has no gender, and Google always sends it.
         */
        const val DEFAULT_GENDER = "u"
    }

    /**
     * The id is serialized under facebook_id, while the superclass constructor receives the same
     * id, token and names.
     */
    data class FacebookLoginRequestBody(
        @Json(name = "facebook_id") override val id: String,
        @Json(name = "first_name") override var firstName: String,
        @Json(name = "middle_name") val middleName: String,
        @Json(name = "last_name") override var lastName: String,
        @Json(name = "birthday") val birthday: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "email") val email: String,
        @Json(name = "over_21") val isOverTwentyOne: Boolean? = null,
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_id") val clientId: String? = null,
        @Json(name = "client_version") val version: String? = null,
        @Json(name = "avatar_url") val avatarUrl: String,
        @Json(name = "suuid") val deviceId: String? = null,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = mutableListOf(),
    ) : LoginRequestBody(LoginType.FACEBOOK, id, authToken, firstName, lastName) {

        companion object {
            fun fromJsonObject(
                jsonObject: JSONObject,
                accessToken: String,
                acceptedTerms: List<String> = mutableListOf(),
            ): FacebookLoginRequestBody {
                // The Facebook profile JSON is turned back into a string and parsed by Gson into
                // User, so its field mapping comes from User, not from the @Json names here.
                val gson = GsonBuilder().create()
                val user: User = gson.fromJson(jsonObject.toString(), User::class.java)

                // Yields false both when no age range is known and when its minimum is below 21,
                // e.g. min 18 gives false and min 21 gives true, so over_21 is never null for
                // Facebook.
                fun isOverTwentyOne(ageRange: User.AgeRange?): Boolean {
                    return ageRange != null && ageRange.min >= 21
                }

                // Every nullable profile field collapses to an empty string, except gender, which
                // falls back to DEFAULT_GENDER.
                return FacebookLoginRequestBody(
                    id = user.facebookId ?: "",
                    firstName = user.firstName ?: "",
                    middleName = user.middleName ?: "",
                    lastName = user.lastName ?: "",
                    birthday = user.birthday ?: "",
                    gender = user.gender ?: DEFAULT_GENDER,
                    email = user.email ?: "",
                    isOverTwentyOne = isOverTwentyOne(user.ageRange),
                    authToken = accessToken,
                    clientId = "",
                    version = AppInfoProvider.getInstance().externalAppVersionName,
                    avatarUrl = user.photoNormal ?: "",
                    deviceId = AppInfoProvider.getInstance().getDeviceId(),
                )
            }
        }
    }

    /**
     * Same wire shape as the Facebook body except that the id is serialized under google_id.
     */
    data class GoogleLoginRequestBody(
        @Json(name = "google_id") override val id: String,
        @Json(name = "first_name") override var firstName: String,
        @Json(name = "middle_name") val middleName: String,
        @Json(name = "last_name") override var lastName: String,
        @Json(name = "birthday") val birthday: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "email") val email: String,
        @Json(name = "over_21") val isOverTwentyOne: Boolean? = null,
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_id") val clientId: String? = null,
        @Json(name = "client_version") val version: String? = null,
        @Json(name = "avatar_url") val avatarUrl: String,
        @Json(name = "suuid") val deviceId: String? = null,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = mutableListOf(),
    ) : LoginRequestBody(LoginType.GOOGLE, id, authToken, firstName, lastName) {

        companion object {
            fun fromGoogleAccount(
                googleSignInAccount: GoogleSignInAccount,
                acceptedTerms: List<String> = mutableListOf(),
            ): GoogleLoginRequestBody {
                // Google gives no middle name, birthday or age, so these go out as empty strings
                // and a null over_21, and the ID token, not an access token, fills authToken.
                return GoogleLoginRequestBody(
                    id = googleSignInAccount.id ?: "",
                    firstName = googleSignInAccount.givenName ?: "",
                    middleName = "",
                    lastName = googleSignInAccount.familyName ?: "",
                    birthday = "",
                    gender = DEFAULT_GENDER,
                    email = googleSignInAccount.email ?: "",
                    isOverTwentyOne = null,
                    authToken = googleSignInAccount.idToken ?: "",
                    clientId = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
                    version = AppInfoProvider.getInstance().externalAppVersionName,
                    avatarUrl = googleSignInAccount.photoUrl?.toString() ?: "",
                    deviceId = AppInfoProvider.getInstance().getDeviceId(),
                )
            }
        }
    }

    /**
     * The base gets an empty id, null token and empty names, but the overridden authToken still
     * returns the token passed here.
     */
    data class KakaoLoginRequestBody(
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "id_token") val idToken: String,
        @Json(name = "client_version") val version: String = AppInfoProvider.getInstance().externalAppVersionName,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = mutableListOf(),
    ) : LoginRequestBody(LoginType.KAKAO, "", null, "", "") {
        companion object {
            /**
             * The openId argument is sent as id_token, next to token as auth_token.
             */
            fun create(token: String, openId: String): KakaoLoginRequestBody {
                return KakaoLoginRequestBody(
                    authToken = token,
                    idToken = openId,
                    version = AppInfoProvider.getInstance().externalAppVersionName,
                )
            }
        }
    }

    /**
     * Unlike the other bodies, clientVersion has no default, so callers must supply the app
     * version themselves.
     */
    data class NaverRequestBody(
        @Json(name = "auth_token") override val authToken: String,
        @Json(name = "client_version") val clientVersion: String,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = mutableListOf(),
    ) : LoginRequestBody(
        type = LoginType.NAVER,
        id = "",
        authToken = null,
        firstName = "",
        lastName = "",
    )

    /**
     * Names default to empty and are handed to the base unchanged, so an OTP login can carry names
     * or omit them; email and otp are required.
     */
    data class OtpRequestBody(
        @Json(name = "first_name") override var firstName: String = "",
        @Json(name = "last_name") override var lastName: String = "",

        @Json(name = "email") val email: String,
        @Json(name = "otp") val otp: String,
        @Json(name = "client_version") val version: String = AppInfoProvider.getInstance().externalAppVersionName,
        @Json(name = "accepted_terms") override var acceptedTerms: List<String> = mutableListOf(),
    ) : LoginRequestBody(
        type = LoginType.EMAIL_OTP,
        id = "",
        authToken = null,
        firstName = firstName,
        lastName = lastName,
    )
}

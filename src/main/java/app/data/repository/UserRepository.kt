/*
 * Serves the signed-in user and active city from session preferences, and forwards token, profile,
 * deletion and city changes to the user service. Reads run on the injected dispatcher and return
 * Result.Success with the stored value, or Result.Error when nothing is stored. Writes call the
 * service first and change local storage only on success, so a failed call leaves the saved user
 * and city as they were. Default arguments are resolved from the Koin global context, so Koin must
 * be started before construction unless every argument is passed.
 */
package app.data.repository

import android.net.Uri
import com.jalverex.fever.login.model.User as UserAccount
import analytics.AnalyticsTracker
import app.remote.api.UserProfileApi
import app.network.result.Result
import app.api.UserProfileApi as UserService
import app.tags.CoroutineContextTag as DispatcherQualifier
import app.tags.NamedTagL as FeverPreferencesQualifier
import com.jalverex.fever.data.city.domain.City as CityModel
import city2.CityRepository
import com.jalverex.fever.login.model.User
import kotlinx.coroutines.withContext
import logging.Logger
import json.JsonParser as HttpClient
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import gender.Gender
import session.SessionPreferences
import visibility.VisibilityTracking
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

/**
 * Retrieves internal user information
 */
class UserRepository(
    private val userService: UserService,
    private val appPreferences: SessionPreferences = GlobalContext.get().get(),
    private val feverPreferences: PrefsStore = GlobalContext.get()
        .get(FeverPreferencesQualifier),
    private val dispatcher: CoroutineContext = GlobalContext.get()
        .get(DispatcherQualifier),
    private val logger: Logger = GlobalContext.get().get(),
    private val jsonParser: HttpClient = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get()
        .get()
) : UserProfileApi,
    CityRepository, city.CityRepository {
    /**
     * Lookahead that matches when "user=" appears anywhere in the string; getCityByUrl uses it as
     * a cheap check before parsing.
     */
    companion object {
        private val USER_QUERY_PATTERN: Pattern = Pattern.compile("(?=.*(user=))")
    }

    /**
     * Makes a user read from a link the session user, switches the active city only when the user
     * has one, then blanks the social user id and nulls the social access token.
     */
    private fun persistLoggedInUser(user: User) {
        appPreferences.saveUser(user)
        user.activeCity?.let { appPreferences.changeActiveCity(it) }

        feverPreferences.putString(PrefKey.SOCIAL_USER_ID_KEY, "")
        feverPreferences.putString(PrefKey.SOCIAL_ACCESS_TOKEN, null)
        trackingService.setUserId(user.id)
    }

    override suspend fun fetchCityList(): Result<UserAccount> = withContext(dispatcher) {
        appPreferences.currentUser?.let { Result.Success(it) } ?: Result.Error()
    }

    override suspend fun getActiveCity(): Result<CityModel> = withContext(dispatcher) {
        appPreferences.currentCity?.let { Result.Success(it) } ?: Result.Error()
    }

    override suspend fun getUser(): Result<User> = withContext(dispatcher) {
        appPreferences.currentUser?.let { Result.Success(it) } ?: Result.Error()
    }

    /**
     * Sends the stored current user id, or "" when none is saved, and returns the response message
     * as the token; errors keep only the message.
     */
    override suspend fun getUserToken(): Result<String> =
            when (val response = userService.setRequestArchive(feverPreferences.getString(PrefKey.CURRENT_USER_ID_KEY) ?: "")) {
                is Result.Success -> Result.Success(response.unwrap().message)
                is Result.Error -> Result.Error(response.errorMessage)
            }

    override suspend fun setUserProfile(
        userId: String,
        email: String?,
        birthday: String?,
        gender: Gender?
    ): Result<User> =
        when (val response = userService.updateUserProfile(userId, email, birthday, gender?.key)) {
            is Result.Success -> {
                // The cached user is patched rather than refetched: a null email or birthday keeps
                // the stored value, while gender and its label always come from the response. With
                // no cached user the call has still succeeded remotely, yet Error(null) is
                // returned.
                val user = appPreferences.currentUser
                if (user != null) {
                    email?.let { user.email = it }
                    birthday?.let {user.birthday = it}
                    user.gender = response.unwrap().gender
                    user.genderLabel = response.unwrap().genderLabel
                    logger.setUserId(user.id)
                    appPreferences.saveUser(user)
                    trackingService.setUserId(user.id)
                    // VisibilityTracking is looked up here and any failure, such as a missing
                    // binding, is swallowed so the update still returns success.
                    runCatching {
                        val visibilityTracking: VisibilityTracking = GlobalContext.get().get()
                        visibilityTracking.setUserId(user.id)
                    }
                    Result.Success(user)
                } else {
                    Result.Error(null)
                }
            }
            is Result.Error -> Result.Error(response.errorMessage, response.exception)
        }

    override fun getCityByUrl(url: String): UserAccount? {
        val matcher = USER_QUERY_PATTERN.matcher(url)
        if (matcher.find()) {
            try {
                val uri = Uri.parse(url)
                val userJson = uri.getQueryParameter("user") ?: ""
                val user = jsonParser.fromJson(userJson, User::class.java)
                user?.let {
                    persistLoggedInUser(user)
                    return user
                }
            } catch (e: Exception) {
                logger.logError(e, "Could not parse user from link")
            }
        }
        return null
    }

    /**
     * The response body is dropped; success returns Success(null).
     */
    override suspend fun deleteAccount(deletionReason: String): Result<String?> =
            when (val response = userService.requestAccountDeletion(feverPreferences.getString(PrefKey.CURRENT_USER_ID_KEY) ?: "", deletionReason)) {
                is Result.Success ->
                    Result.Success(null)
                is Result.Error -> Result.Error(response.errorMessage)
            }

    override suspend fun setCityForUser(
        userId: String,
        cityId: String
    ): Result<CityModel> = when (val result = userService.setCityForUser(userId, cityId)) {
        is Result.Error -> Result.Error(result.errorMessage, result.exception)
        is Result.Success -> {
            // The returned city becomes the active city and its name the logger's city code.
            val data = result.unwrap()
            logger.setCityCode(data.city.name)
            appPreferences.changeActiveCity(data.city)
            Result.Success(data.city)
        }
    }
}

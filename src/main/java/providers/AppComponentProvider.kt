package providers

import app.network.result.SessionStore
import dependencies.AppDependencies
import java.io.File
import java.security.MessageDigest
import java.time.Instant
import java.util.Locale
import java.util.UUID
import network.NetworkResourceProvider
import org.koin.core.context.GlobalContext
import session.SessionPreferences

/**
 * What the network stack reads from the running application: the HTTP cache folder, the API
 * endpoint, the app version, the language and the signed API-key headers. Every value is read
 * when asked for, so a changed endpoint or language reaches the next request.
 */
class AppComponentProvider(private val component: AppDependencies) : NetworkResourceProvider {

    private val preferences: SessionPreferences
        get() = GlobalContext.get().get()

    override val cacheDir: File
        get() = component.provideApplication().cacheDir

    // The API endpoint: the debug endpoint preference, or its default.
    override val baseUrl: String
        get() = preferences.debugEndpoint

    override val userAgent: String
        get() = component.versionName

    // AppHeadersInterceptor sends this value as the Accept-Language header.
    override val accessToken: String
        get() = Locale.getDefault().toLanguageTag()

    // A new set of headers for each request: a fresh nonce and time, signed together with the key.
    override val sessionStore: SessionStore
        get() = SignedHeaders(
            apiKey = GlobalContext.get().getProperty(API_KEY_PROPERTY, ""),
            secret = GlobalContext.get().getProperty(API_SECRET_PROPERTY, ""),
        )

    // Called when the API refuses the user's token: the session is dropped, the debug and launch
    // settings stay. With nobody signed in there is no session to drop: the city picked stays.
    override fun logout() {
        if (preferences.currentUser != null) preferences.resetAndRestorePreferences()
    }

    private class SignedHeaders(override val apiKey: String, secret: String) : SessionStore {
        override val nonce: String = UUID.randomUUID().toString()
        override val datetime: String = Instant.now().toString()
        override val signature: String = MessageDigest.getInstance("SHA-256")
            .digest("$apiKey$nonce$datetime$secret".toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

    companion object {
        /** Koin properties (koin.properties) that hold the API key and its secret. */
        const val API_KEY_PROPERTY = "api_key"
        const val API_SECRET_PROPERTY = "api_secret"
    }
}

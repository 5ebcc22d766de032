package app.recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient

/**
 * Simple wrapper to have a single instance of RecaptchaClient.
 */
class RecaptchaClientProvider(
    private val application: Application,
    private val keyID: String,
) {

    /**
     * Null until the first successful creation; there is no locking, so concurrent first calls may
     * each create a client and the last one wins.
     */
    private var client: RecaptchaClient? = null

    // The client is cached only when it was created successfully; a failure is rethrown.
    suspend fun getClient(): RecaptchaClient {
        return client ?: Recaptcha.getClient(application, keyID).onSuccess { client = it }.getOrThrow()
    }
}

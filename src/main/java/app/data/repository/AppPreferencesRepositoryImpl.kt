package app.data.repository

import app.ticket.mapper.AppComponent
import app.remote.api.UrlFetchApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.SessionPreferences

/**
 * Defaults pull collaborators from the AppComponent singleton, so it must be initialised before
 * default construction.
 */
class AppPreferencesRepositoryImpl(
    private val appPreferences: SessionPreferences = AppComponent.getInstance().appPreferences(),
    private val dispatcher: CoroutineDispatcher = AppComponent.getInstance().dispatcher()
) : UrlFetchApi {

    override suspend fun fetchUrl(url: String) {
        // The preference write runs on the injected dispatcher rather than the caller's context.
        withContext(dispatcher) {
            appPreferences.setCurrentUrlCampaign(url)
        }
    }
}

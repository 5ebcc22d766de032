/*
 * Stores the given URL as the current campaign URL in session preferences, running the write on
 * the injected dispatcher, which defaults to the component's I/O dispatcher.
 */
package app.data.repository

import component.AppComponent
import app.remote.api.UrlFetchApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.SessionPreferences

class AppPreferencesRepositoryImpl(
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val dispatcher: CoroutineDispatcher = AppComponent.get().ioDispatcher()
) : UrlFetchApi {

    override suspend fun fetchUrl(url: String) {
        // No request is made here; the call only records the URL and suspends until the write
        // returns.
        withContext(dispatcher) {
            appPreferences.setCurrentUrlCampaign(url)
        }
    }
}

/*
 * Stores a boolean in the couldShowShortcuts preference. By default it uses the I/O dispatcher
 * from AppComponent.
 */
package app.data.repository

import component.AppComponent
import app.remote.api.VisibilityApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session.SessionPreferences

/**
 * Implementation of [VisibilityApi].
 */
class SessionFlagRepositoryImpl(
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val dispatcher: CoroutineDispatcher =
        AppComponent.get().ioDispatcher(),
) : VisibilityApi {

    override suspend fun setVisibility(visibility: Boolean) {
        // The suspend call returns only after the assignment has run on the dispatcher.
        withContext(dispatcher) {
            appPreferences.couldShowShortcuts = visibility
        }
    }
}

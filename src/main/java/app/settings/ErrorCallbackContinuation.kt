/*
 * Suspending counterpart of the error adapter: any RestException, or null, becomes a null result
 * for the settings callback without suspending.
 */
package app.settings

import com.jalverex.network.exceptions.RestException
import com.jalverex.fever.legal.data.model.remote.LegalDocuments as LoadedSettings

internal class ErrorCallbackContinuation(
    private val callback: (LoadedSettings?) -> Unit,
) : suspend (RestException?) -> Unit {
    override suspend operator fun invoke(error: RestException?) {
        callback(null)
    }
}

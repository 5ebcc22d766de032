/*
 * Turns a RestException into a null result for the settings callback, so receivers learn only that
 * nothing loaded, not why.
 */
package app.settings

import com.jalverex.network.exceptions.RestException
import com.jalverex.fever.legal.data.model.remote.LegalDocuments as LoadedSettings

internal class ErrorCallback(
    private val callback: (LoadedSettings?) -> Unit,
) : (RestException?) -> Unit {

    override fun invoke(error: RestException?) {
        handleError(error)
    }

    fun handleError(error: RestException?) {
        callback(null)
    }
}

/*
 * Forwards a non-null settings result unchanged to the nullable settings callback, the success
 * side of the error adapters that pass null.
 */
package app.settings

import com.jalverex.fever.legal.data.model.remote.LegalDocuments as LoadedSettings

internal class SuccessCallback(
    private val callback: (LoadedSettings?) -> Unit,
) : (LoadedSettings) -> Unit {

    override fun invoke(p1: LoadedSettings) {
        handleSuccess(settings = p1)
    }

    fun handleSuccess(settings: LoadedSettings) {
        callback(settings)
    }
}

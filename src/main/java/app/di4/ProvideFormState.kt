/*
 * Koin definition function that creates a fresh FileChooserWebChromeClient on each call, with no
 * dependencies taken from the scope.
 */
package app.di4

import weltania.webview.FileChooserWebChromeClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideFormState : Function2<Scope, ParametersHolder, FileChooserWebChromeClient> {
    override fun invoke(_this: Scope, it: ParametersHolder): FileChooserWebChromeClient {
        return FileChooserWebChromeClient()
    }
}

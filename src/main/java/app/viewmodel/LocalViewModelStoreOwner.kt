package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.o1_2

/**
 * CompositionLocal containing the [ViewModelStoreOwner] to be used by [viewModel] composables.
 */
internal object LocalViewModelStoreOwner {

    private object NoViewModelStoreOwner : () -> ViewModelStoreOwner? {
        override fun invoke(): ViewModelStoreOwner? {
            return null
        }
    }

    /**
     * The default returns null, so a missing provider can be detected and the fallback in current
     * used instead.
     */
    private val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> =
        compositionLocalOf(
            /**
             * The default value provided to [LocalViewModelStoreOwner]. This provides a lambda that
             * returns `null`, so we can easily detect if it was provided.
             */
            defaultFactory = NoViewModelStoreOwner
        )

    /**
     * Get the current [ViewModelStoreOwner] that has been provided by
     * [LocalViewModelStoreOwner.provides], falling back to the one looked up from [LocalContext].
     */
    val current: ViewModelStoreOwner?
        @Composable
        get() = LocalViewModelStoreOwner.current ?: o1_2.a(LocalContext.current)

    /**
     * Associates a [LocalViewModelStoreOwner] key to a value in a call to
     * [CompositionLocalProvider].
     */
    infix fun provides(
        viewModelStoreOwner: ViewModelStoreOwner
    ): ProvidedValue<ViewModelStoreOwner?> {
        // Overrides the owner for the content of the enclosing CompositionLocalProvider only.
        return LocalViewModelStoreOwner.provides(viewModelStoreOwner)
    }
}

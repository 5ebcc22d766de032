package defaults

import app.tags.CoroutineContextTag
import app.tags.IoContextQualifier
import app.ticket.mapper.DebugModeQualifier
import dispatchers.DispatcherQualifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

/** Default values and dispatchers. */
fun getDefaultModule(): Module = module {
    single<CoroutineContext>(DispatcherQualifier.Background) { Dispatchers.Default }
    single<CoroutineContext>(DispatcherQualifier.Io) { Dispatchers.IO }
    // The context that network calls and the analytics work run on.
    single<CoroutineContext>(CoroutineContextTag) { Dispatchers.IO }
    single<CoroutineContext>(IoContextQualifier) { Dispatchers.IO }
    // This is a release build.
    single(DebugModeQualifier) { false }
}

/*
 * Registers coroutine contexts as Koin singletons under qualifiers, so consumers get a dispatcher
 * by injection rather than naming one directly.
 */
package app.di6

import app.tags.DefaultDispatcherQualifier
import app.tags.DefaultDispatcherWithJobQualifier
import app.tags.IoDispatcherQualifier
import app.tags.MainDispatcherQualifier
import kotlinx.coroutines.Dispatchers
import hv0.v2_2
import kotlin.coroutines.CoroutineContext
import org.koin.core.module.Module
import org.koin.dsl.module

val dispatcherModule: Module = module {
    single<CoroutineContext>(MainDispatcherQualifier) { Dispatchers.Main }
    single<CoroutineContext>(IoDispatcherQualifier) { Dispatchers.IO }
    single<CoroutineContext>(DefaultDispatcherQualifier) { Dispatchers.Default }
    // Combines Dispatchers.Default with the result of v2_2.b; as a single, every consumer shares
    // this one context.
    single<CoroutineContext>(DefaultDispatcherWithJobQualifier) { Dispatchers.Default.plus(v2_2.b(null, 1, null)) }
}

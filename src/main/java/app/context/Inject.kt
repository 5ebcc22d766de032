package app.context

import org.koin.core.context.GlobalContext

/** Resolves a dependency from the application's Koin container; Koin must have started. */
inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

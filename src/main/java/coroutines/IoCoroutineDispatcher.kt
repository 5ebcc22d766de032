package coroutines

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for blocking I/O that the app component hands out (AppComponent.ioDispatcher()). */
typealias IoCoroutineDispatcher = CoroutineDispatcher

/*
 * A coroutine exception handler that forwards each uncaught exception to the image loader's error
 * reporter under the tag "RealImageLoader".
 */
package imageloader

import clock.report
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val imageLoader: ImageLoader,
) : AbstractCoroutineContextElement(key),
    kotlinx.coroutines.CoroutineExceptionHandler {

    @Override
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // If errorReporter() returns null, the exception is dropped without being reported.
        imageLoader.errorReporter()
            ?.report("RealImageLoader", exception)
    }
}

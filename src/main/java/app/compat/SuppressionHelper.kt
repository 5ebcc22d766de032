/*
 * Finds Throwable's suppression methods once through reflection and offers overridable hooks for
 * recording a suppressed exception and building a backend.
 */
package app.compat

import app.backend.Backend
import app.backend.BaseBackend
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection and creates the default [Backend].
 */
open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, nothing is invoked and the exception is not recorded on
        // the cause.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    private object SuppressionMethods {
        /**
         * Matches the public addSuppressed overload that takes exactly one Throwable parameter.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .find { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }

        @Suppress("unused")
        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .find { it.name == "getSuppressed" }
    }

    open fun createStrategy(): Backend {
        return BaseBackend()
    }
}

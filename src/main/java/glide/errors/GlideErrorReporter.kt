/*
 * Reports Glide errors tagged with this reporter's name, and ignores a null throwable. When an SDK
 * instance resolves for the given instance name, the throwable is forwarded with a fixed message
 * and source. Otherwise an INFO message records which instance was missing.
 */
package glide.errors

import cb.f_2
import k9.h_2

class GlideErrorReporter(
    val name: String,
    private val sdkInstanceName: String?
) : z7.a_2.e_2 {

    private val sdkInstanceHolder = h_2(sdkInstanceName)

    override fun a(throwable: Throwable?) {
        throwable?.run {
            val sdkInstance = sdkInstanceHolder.a()
            if (sdkInstance != null) {
                val rumMonitor = cb.a_2.a(sdkInstance)
                rumMonitor.d(
                    "Glide $name error",
                    f_2.SOURCE,
                    this,
                    emptyMap()
                )
            } else {
                // A null sdkInstanceName is reported as the default instance.
                val sdkName = when (sdkInstanceName) {
                    null -> "Default SDK instance"
                    else -> "SDK instance with name=$sdkInstanceName"
                }

                val internalLogger = f9.a_2.a_6.a()
                internalLogger.a(
                    f9.a_2.c_2.INFO,
                    f9.a_2.d_2.USER,
                    { "$sdkName is not provided, skipping reporting the Glide $name error" }
                )
            }
        }
    }
}

/*
 * Holds the shared helper instance and checks the running Kotlin standard library version.
 */
package app.compat

import android.compat.VersionedBackendFactory

// Version-check helpers for compatibility paths.

@JvmField
internal val strategy: SuppressionHelper = VersionedBackendFactory()

internal fun isVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean {
    return KotlinVersion.CURRENT.isAtLeast(major, minor, patch)
}

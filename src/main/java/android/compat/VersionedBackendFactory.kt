package android.compat

import ks0.BaseBackendFactory
import rs0.Backend
import app.util.random.ThreadLocalRandomSource

/**
 * A [BaseBackendFactory] that returns a new [ThreadLocalRandomSource] on API level 34 and newer,
 * or when the API level cannot be read. On older levels it uses the base factory's [Backend].
 */
open class VersionedBackendFactory : BaseBackendFactory() {
    /**
     * An unknown API level counts as new enough, so a ThreadLocalRandomSource is returned
     * off-device as well.
     */
    override fun createBackend(): Backend =
        if (isAtLeast(34)) ThreadLocalRandomSource() else super.createBackend()

    /** True when the API level is unknown or at least [version]. */
    private fun isAtLeast(version: Int): Boolean = SdkVersion.sdkInt?.let { it >= version } ?: true
    /** Reads Build.VERSION.SDK_INT by reflection; null when it is unavailable or not positive. */
    private object SdkVersion {
        /**
         * Evaluated once when SdkVersion is first touched; any reflection failure, a non-Int value
         * or a value of zero or less gives null.
         */
        val sdkInt: Int? = runCatching {
            // The nested class is named with a dollar sign because reflection needs the binary
            // name of Build.VERSION.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}

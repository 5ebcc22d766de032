/*
 * Bundles device, app and OS versions, user ID and push-enabled flag.
 */
package installation

data class TortaRia(
    val deviceId: String,
    val versionName: String,
    val osVersion: String,
    val userId: String,
    val pushEnabled: Boolean,
)

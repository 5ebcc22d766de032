/*
 * Holds an installation ID paired with its device ID, compared by value.
 */
package installation

data class InstallationData(val installationId: String, val deviceId: String)

/*
 * Wraps a list of InstallationData records as one value.
 */
package installation

data class InstallationResults(val results: List<InstallationData>)

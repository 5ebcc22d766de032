/*
 * Declares one suspending call that sets a visibility flag and returns no value.
 */
package app.remote.api

interface VisibilityApi {
    suspend fun setVisibility(visible: Boolean)
}

/*
 * Two singleton states that tell whether the profile is idle or loading.
 */
package app.profile.model

sealed class ProfileState {
    object ProfileIdle : ProfileState()
    object ProfileLoading : ProfileState()
}

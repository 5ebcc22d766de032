/*
 * Navigation targets, where close and back are singletons and both link targets carry an optional
 * url that defaults to null.
 */
package app.profile.model

sealed class ProfileNavigation {
    object NavigateClose: ProfileNavigation()
    object NavigateBack: ProfileNavigation()

    data class PrivacyPolicyLink (val url: String? = null): ProfileNavigation()
    data class TermsLink (val url: String? = null): ProfileNavigation()
}

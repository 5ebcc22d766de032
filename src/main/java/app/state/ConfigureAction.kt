/*
 * Configure carries a nullable expiration time and an urgency flag, while Clear and Cancel carry
 * no data.
 */
package app.state

internal sealed class ConfigureAction {
    data class Configure(
        val expirationTime: String?,
        val hasUrgencyMode: Boolean
    ) : ConfigureAction()
    object Clear : ConfigureAction()
    object Cancel : ConfigureAction()
}

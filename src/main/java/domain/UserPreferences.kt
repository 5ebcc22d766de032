package domain

/** The user's consent to receive pushes and emails. */
data class UserPreferences(
    val pushes: Boolean,
    val emails: Boolean,
) {
    fun isPushEnabled(): Boolean = pushes

    fun pushNotifications(): Boolean = pushes

    val consentPushes: Boolean get() = pushes

    val consentEmails: Boolean get() = emails
}

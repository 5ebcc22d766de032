/*
 * The base class holds the push and email consent flags, and the error variant adds a nullable
 * message beside those same two flags.
 */
package app.profile.model

sealed class ConsentSettings(val consentPushes: Boolean, val consentEmails: Boolean) {
    class ConsentWithError(
        consentPushes: Boolean,
        consentEmails: Boolean,
        val errorMessage: String?
    ) : ConsentSettings(consentPushes, consentEmails)

    class Consent(consentPushes: Boolean, consentEmails: Boolean) :
        ConsentSettings(consentPushes, consentEmails)
}

/*
 * Holds three preformatted display texts for paying with installments.
 */
package installments.ui

data class InstallmentsInterestResources(
    val payWithInstallmentsText: String,
    val termsAndConditionsText: String,
    val cashbackDisclaimerText: String
)

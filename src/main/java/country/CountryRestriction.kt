/*
 * Reports whether a country code is on the list set behind the DeactivateTransferTicketBySms
 * feature flag. isCountryEnabled checks the flag first, and fetchCountryCodes reads only that
 * flag's variable, both through the same ExperimentManager.
 */
package country

import app.exchange.FeatureFlag
import config.ConfigResponse
import experiment.ExperimentManager

class CountryRestriction(
    private val experimentManager: ExperimentManager = rz0.a_2.a.a().j().d().e(ExperimentManager::class, null, null),
) {
    private fun fetchCountryCodes(): List<String> {
        val config = experimentManager.getFeatureVariable(
            FeatureFlag.DeactivateTransferTicketBySms,
            FeatureFlag.DeactivateTransferTicketBySms.DeactivateTransferTicketBySmsCountries(),
        ) as? ConfigResponse
        // A missing config, missing params or a value that is not a list all give an empty list,
        // so no country matches.
        val countryCodes = config?.params?.getOrDefault("country_codes", emptyList<String>()) as? List<String>
        return countryCodes?.map { it.lowercase() } ?: emptyList()
    }

    fun isCountryEnabled(countryCode: String): Boolean {
        if (experimentManager.isFeatureEnabled(FeatureFlag.DeactivateTransferTicketBySms)) {
            val transferTicketBysmsDisabledCountries = fetchCountryCodes()
            // Both sides are lowercased, so an input of "ES" matches a configured "es".
            return transferTicketBysmsDisabledCountries.contains(countryCode.lowercase())
        }
        return false
    }

    companion object
}

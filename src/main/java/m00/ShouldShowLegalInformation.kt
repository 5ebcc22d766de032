package m00

import app.city.CityProvider
import com.jalverex.fever.legal.data.datasource.remote.api.LegalApi
import java.util.Locale
import org.koin.core.context.GlobalContext

/**
 * Whether the home feed ends with the legal information: it does when the legal API holds some for
 * the country of the current city. Without a city, or when the call fails, it does not.
 */
class ShouldShowLegalInformation(
    private val getCurrentCity: CityProvider = GlobalContext.get().get(),
    private val legalApi: LegalApi = GlobalContext.get().get(),
) {
    suspend operator fun invoke(): Boolean {
        val country = getCurrentCity()?.country?.takeIf { it.isNotEmpty() } ?: return false
        val legalInformation = runCatching { legalApi.getLegalInformation(country.lowercase(Locale.ROOT)) }.getOrNull()
        return !legalInformation.isNullOrEmpty()
    }
}

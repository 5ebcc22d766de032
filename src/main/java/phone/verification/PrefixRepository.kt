package phone.verification

import app.network.result.Result
import app.phone.PhonePrefix
import phonenumber.PhonePrefixRepository

/**
 * Phone prefix repository implementation
 * @property service phone prefix service
 */
class PrefixRepository internal constructor(private val service: PhonePrefixRepository) :
    PhonePrefixesService {

    /**
     * Passes the service result through unchanged, so any error wrapped in the Result reaches
     * callers as is.
     */
    override suspend fun getPrefixes(): Result<List<PhonePrefix>> {
        return service.fetchPrefixes()
    }

}

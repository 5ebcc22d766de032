package phonenumber

import app.network.result.Result
import app.network.service.BaseService
import app.phone.PhonePrefix
import app.phone2.toDomainList
import com.jalverex.fever.data.phonenumber.data.api.PhonePrefixApi

/**
 * Prefix lookups take no user id, so one list serves every user.
 */
class PhonePrefixRepository(
    private val phonePrefixApi: PhonePrefixApi
) : BaseService() {

    /**
     * The country-keyed prefixes are flattened into one domain list inside apiCall, so mapping
     * runs only after a successful response.
     */
    suspend fun fetchPrefixes(): Result<List<PhonePrefix>> = apiCall {
        phonePrefixApi.getPrefixes().phonePrefixesByCountry.toDomainList()
    }
}

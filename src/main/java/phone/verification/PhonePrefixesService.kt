/*
 * Declares a suspending lookup of phone prefixes wrapped in a Result.
 */
package phone.verification

import app.network.result.Result
import app.phone.PhonePrefix

interface PhonePrefixesService {

    suspend fun getPrefixes(): Result<List<PhonePrefix>>
}

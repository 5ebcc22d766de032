/*
 * Suspending RestException handler whose body is empty, so any error, null included, is dropped.
 */
package app.plan.booking

import com.jalverex.network.exceptions.RestException

internal class AffiliateErrorHandler : suspend (RestException?) -> Unit {
    override suspend fun invoke(error: RestException?) {}
}

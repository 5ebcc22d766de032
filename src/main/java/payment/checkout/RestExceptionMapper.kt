/*
 * Singleton function value passing the nullable operation name and RestException to
 * toBookResultError, returning its Exception.
 */
package payment.checkout

import com.jalverex.network.exceptions.RestException
import app.payment.mapper.toBookResultError

internal object RestExceptionMapper : (String?, RestException?) -> Exception {
    override operator fun invoke(
        operation: String?,
        e: RestException?,
    ): Exception = e.toBookResultError(operation)
}

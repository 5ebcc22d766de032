/*
 * Creates the PaymentApiV2 Retrofit service from the Retrofit instance registered under the
 * AlternateHost qualifier.
 */
package app.checkout.di

import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import network.AlternateHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PaymentApiV2Factory : (Scope, ParametersHolder) -> PaymentApiV2 {

    override operator fun invoke(scope: Scope, param: ParametersHolder): PaymentApiV2 {
        val retrofit = scope.get<Retrofit>(AlternateHost)
        // Calls on the returned service use that Retrofit instance's base URL and converters.
        return retrofit.create(PaymentApiV2::class.java)
    }
}

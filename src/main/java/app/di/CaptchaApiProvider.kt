/*
 * Creates a CaptchaApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.CaptchaApi
import network.NetworkComponent

internal object CaptchaApiProvider : () -> CaptchaApi {
    override fun invoke(): CaptchaApi = NetworkComponent.component
        .getRetrofitService()
        .create(CaptchaApi::class.java)
}

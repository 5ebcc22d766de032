/*
 * Creates a LoginApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.LoginApi
import network.NetworkComponent

internal object LoginApiProvider : () -> LoginApi {
    override fun invoke(): LoginApi = NetworkComponent.component
        .getRetrofitService()
        .create(LoginApi::class.java)
}

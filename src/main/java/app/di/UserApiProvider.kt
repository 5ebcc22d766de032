/*
 * Creates a UserApi through Retrofit from the network component's default service each call.
 */
package app.di

import com.jalverex.fever.data.api.UserApi
import network.NetworkComponent

internal object UserApiProvider : () -> UserApi {
    override fun invoke(): UserApi = NetworkComponent.component
        .getRetrofitService()
        .create(UserApi::class.java)
}

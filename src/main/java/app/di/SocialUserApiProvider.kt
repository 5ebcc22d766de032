/*
 * Creates a SocialUserApi implementation through Retrofit from the network component's
 * default-mode service on each call.
 */
package app.di

import com.jalverex.fever.data.api.SocialUserApi
import network.NetworkComponent

internal object SocialUserApiProvider : () -> SocialUserApi {
    override fun invoke(): SocialUserApi = NetworkComponent.component
        .getRetrofitService()
        .create(SocialUserApi::class.java)
}

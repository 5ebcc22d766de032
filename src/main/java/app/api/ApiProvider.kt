package app.api

import app.data.repository.FeedRepositoryImpl
import app.data.repository.LoginRepository
import app.di.LoginApiProvider
import app.remote.api.FeedApi2
import com.jalverex.fever.data.api.FeedApi
import com.jalverex.fever.data.api.StoriesApi
import network.NetworkComponent
import user.UserDataApi

/**
 * Hands the application module (modules.appModule, the definitions of app.di4) its API services,
 * built on the authenticated client of the network component, and the feed repository.
 */
class ApiProvider {
    fun feedApi(): FeedApi = NetworkComponent.component.getRetrofitService().create(FeedApi::class.java)

    fun storiesApi(): StoriesApi = NetworkComponent.component.getRetrofitService().create(StoriesApi::class.java)

    fun feedApi2(): FeedApi2 = FeedRepositoryImpl()

    fun userDataApi(): UserDataApi = LoginRepository(api.LoginRepository(LoginApiProvider()))
}

/*
 * Runs StoriesRemoteSource through the real network module against a MockWebServer that serves
 * queued replies in the order requests arrive. The stored access token is stale, so the first
 * reply is a 401. The client then refreshes with the stored refresh token, retries with the new
 * token and parses the stories. A later 412 reply must surface both as the result's error message
 * and as an UpdateRequired application state. Because replies are matched to requests only by
 * order, any change in the client's request sequence would misalign every assertion.
 */
package api

import android.app.Application
import android.content.Context
import app.network.result.Result
import app.network.result.SessionStore
import app.network.result.getErrorMessage
import app.network.service.AppState
import com.jalverex.fever.data.api.StoriesApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.getDataModule
import java.io.File
import kotlinx.coroutines.runBlocking
import logging.LogPriority
import logging.Logger
import network.NetworkComponent
import network.NetworkModuleConfiguration
import network.NetworkResourceProvider
import network.getNetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.tags.NamedTagL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesRemoteSourceTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        // Koin is started inside the test, so it is stopped here even when the test fails.
        server.shutdown()
        stopKoin()
    }

    @Test
    fun fetchesFromTheSetEndpointRefreshesAnExpiredTokenAndReportsAForcedUpdate() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    single { moshi }
                    single<Logger> { SilentLogger }
                },
                getDataModule(),
                getNetworkModule(),
            )
        }
        val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
        // Points the network layer at the mock server. The tokens written next are what the client
        // sends and refreshes.
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.url("/").toString())
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, "old")
        prefs.putString(PrefKey.REFRESH_TOKEN_KEY, "r1")
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
        val source = StoriesRemoteSource(NetworkComponent.component.getRetrofitService().create(StoriesApi::class.java))
        // Queue order is request order: a 401 for the first call, then the refresh reply, then the
        // retried stories call, then a 412 for the second call.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"access":"new"}"""))
        server.enqueue(
            MockResponse().setBody(
                """{"results":[{"id":7,"video_url":null,"deeplink_url":"app://plan/1","title":"T",
                "poster_name":"P","cta_text":"Go","color":"#fff","thumbnail":"t.png",
                "active_until":"2030-01-01T00:00:00Z"}]}"""
            )
        )
        server.enqueue(MockResponse().setResponseCode(412).setBody("""{"msg":"Please update"}"""))

        val story = (source.getStoriesByCityId("42") as Result.Success).data.results.single()
        assertEquals("app://plan/1" to "Go", story.deeplinkUrl to story.buttonText)
        // takeRequest returns requests in arrival order: the original call with the old token,
        // then the refresh posting r1, then the retry with the new token.
        assertEquals("/api/4.1/cities/42/stories/", server.takeRequest().also {
            assertEquals("Bearer old", it.getHeader("Authorization"))
        }.path)
        assertEquals("""{"refresh":"r1"}""", server.takeRequest().body.readUtf8())
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        assertEquals("new", prefs.getString(PrefKey.ACCESS_TOKEN_KEY))

        assertEquals("Please update", source.getStoriesByCityId("42").getErrorMessage())
        // A 412 with a msg body both fails the call with that message and moves the network
        // logger's application state to UpdateRequired.
        assertEquals(AppState.UpdateRequired("Please update"), NetworkComponent.component.logger.applicationState().value)
    }

    private class Resources(override val cacheDir: File) : NetworkResourceProvider {
        override val baseUrl = ""
        override val userAgent = "test"
        override val accessToken = ""
        override val sessionStore = object : SessionStore {
            override val apiKey = ""
            override val signature = ""
            override val nonce = ""
            override val datetime = ""
        }
        override fun logout() = Unit
    }

    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}

/*
 * Starts Koin by hand with a small app module, the data module and the network module. It then
 * points the network layer at a MockWebServer and builds UserPhotoGalleryModule's API, service and
 * repository chain. Three queued replies are consumed in order by three getUserPhotos calls: a
 * page with a next page, a last page, and an error body. The preferences must be written before
 * NetworkComponent is initialised and before the chain is built. The server and Koin are shut down
 * after the test.
 */
package plan.di

import android.app.Application
import android.content.Context
import app.network.result.Result
import app.network.result.SessionStore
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.tags.NamedTagL
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The plan page's user photo gallery, loaded a page at a time through the module's own wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPhotoGalleryModuleTest {
    /**
     * Each test instance gets its own server.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // Both are released so later tests can start a server and a container of their own.
        server.shutdown()
        stopKoin()
    }

    @Test
    fun pagesOfPhotosEndWithMinusOneAndAnEmptyPayloadIsAnError() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        startKoin {
            modules(
                module {
                    // Context, Moshi and Logger are supplied as singles next to the data and
                    // network modules.
                    single<Context> { app }
                    single { moshi }
                    single<Logger> { SilentLogger }
                },
                getDataModule(),
                getNetworkModule(),
            )
        }
        // Preferences come from the container just started, under the NamedTagL qualifier.
        val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.url("/").toString())
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, "t")
        // Initialised after the preferences are written, with the app's cache directory and
        // otherwise empty values.
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
        val module = UserPhotoGalleryModule()
        val repository = module.provideUserPhotoGalleryRepository(
            module.provideUserPhotoGalleryService(module.provideUserPhotoGalleryApi())
        )

        // Replies are served in the order they were queued, one per request.
        server.enqueue(MockResponse().setBody(
            """{"data":{"next_page":3,"user_photo_gallery":[{"photo_url":"a.jpg"},{"photo_url":"b.jpg"}]}}"""
        ))
        server.enqueue(MockResponse().setBody("""{"data":{"next_page":null,"user_photo_gallery":[]}}"""))
        server.enqueue(MockResponse().setBody("""{"error":{"message":"gone"}}"""))

        // Asks for plan "12", page 2.
        val page = repository.getUserPhotos("12", 2)
        assertTrue(page.toString(), page is Result.Success)
        val first = (page as Result.Success).data!!
        // The reply's next_page 3 is kept, and the photo URLs stay in their reply order.
        assertEquals(3 to listOf("a.jpg", "b.jpg"), first.nextPage to first.data.map { it.photoUrl })
        assertEquals(
            "/social-follow/api/1.0/user-generated-content/plans/12/photos/?items_per_page=10&page=2",
            server.takeRequest().path
        )
        // The last page has no next page: -1.
        assertEquals(-1, (repository.getUserPhotos("12", 3) as Result.Success).data!!.nextPage)
        // The third reply carries only an "error" object and maps to Result.Error.
        assertTrue(repository.getUserPhotos("12", 4) is Result.Error)
    }

    /**
     * Supplies the app's cache directory to the network component; every other value is empty or
     * fixed, and logout does nothing.
     */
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

    /**
     * Drops every log call, user id and city code.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}

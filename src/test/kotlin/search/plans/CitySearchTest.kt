/*
 * Runs the city selector's repositories against a local MockWebServer. Setup starts Koin with the
 * data, network and city selector modules, plus a test module that provides the context, Moshi, a
 * logger that discards everything and a Spanish locale. It then points the debug endpoint at the
 * server, stores an access token and initialises NetworkComponent. Each test queues canned
 * responses before calling a repository, then inspects the requests the server recorded. Queued
 * responses are served in order, one per request, so every enqueue must line up with a call the
 * test makes.
 */
package search.plans

import android.app.Application
import android.content.Context
import android.location.Location
import app.citysearch2.CitySelectorQuery
import app.citysearch2.QuerySortOrderDistance
import app.citysearch2.QuerySortOrderRelevance
import app.network.result.Result
import app.network.result.SessionStore
import cityselector.di.CitySelectorApiProvider
import com.jalverex.fever.data.city.domain.City
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.getDataModule
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import logging.LogPriority
import logging.Logger
import modules.getCitySelectorModule
import network.NetworkComponent
import network.NetworkModuleConfiguration
import network.NetworkResourceProvider
import network.getNetworkModule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
import search2.SearchRepository

/** Searching cities through the city selector's module, against a server on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitySearchTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    single { moshi }
                    single<Logger> { SilentLogger }
                    // factory builds a new Locale on each lookup. Its country, ES, is what the
                    // search request sends as locale.
                    factory { Locale("es", "ES") }
                },
                getDataModule(),
                getNetworkModule(),
                getCitySelectorModule(CitySelectorApiProvider()),
            )
        }
        val prefs = GlobalContext.get().get<PrefsStore>(NamedTagL)
        // url("/") ends with a slash, so the paths the requests use (/v1/city/, /city/) resolve
        // under the server's root.
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.url("/").toString())
        // Requests that need a session go only once the user holds an access token.
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, "token")
        // The resource provider passed here has empty base URL, token and session values.
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun searchingNearTheUserAsksTheFirstPageByDistanceInTheUsersLocale() = runBlocking {
        // A body with no fields and has_results false still comes back as Success, as the cast
        // below requires.
        server.enqueue(MockResponse().setBody("""{"fields":[],"has_results":false,"track_id":"t1","experiment_tags":["x"]}"""))
        val madrid = City(code = "MAD", name = "Madrid", photo = null, phone = null)
        val here = Location("gps").apply { latitude = 40.5; longitude = -3.75 }

        // The cast throws if the repository returns an error, which fails the test.
        val response = GlobalContext.get().get<SearchPlansRepository>()
            .searchPlans("mad", QuerySortOrderDistance, madrid, here) as Result.Success

        assertEquals("t1" to listOf("x"), response.data.trackId to response.data.experimentTags)
        val request = server.takeRequest()
        // The distance search goes to /v1/city/; the legacy paginated list in the next test goes
        // to /city/.
        assertEquals("/v1/city/", request.path)
        val body = JSONObject(request.body.readUtf8())
        // Joining six body fields into one string lets a single assertion check locale ES, query
        // mad, city code MAD, page 0, page size 15 and sort type distance.
        assertEquals("ES|mad|MAD|0|15|distance", listOf("locale", "query", "city_code", "page", "page_size", "sort_type").joinToString("|") { body.get(it).toString() })
        // Compares with a 0.001 tolerance because the latitude is a double.
        assertEquals(40.5, body.getJSONObject("geolocation").getJSONObject("center").getDouble("latitude"), 0.001)
    }

    @Test
    fun theLegacyListKeepsItsPagingAndFailuresComeBackAsErrors() = runBlocking {
        // The first page says the next page is 2 and the total is 31, with a single hidden Madrid
        // result whose country_name is null.
        server.enqueue(
            MockResponse().setBody(
                """{"next":2,"count":31,"results":[{"city_id":3,"slug":"s.png","thumbnail_url":"t.png",
                "city_name":"Madrid","city_code":"MAD","hidden":true,"country_name":null,"region_abbreviation":"M"}]}"""
            )
        )
        // This 500 is served to the second request, the searchSummary call at the end.
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = GlobalContext.get().get<SearchRepository>()
        val query = CitySelectorQuery("", 1, "ES", null, null, QuerySortOrderRelevance)

        val page = (repository.searchPaginated(query) as Result.Success).data

        assertEquals(2 to 31, page.getNextOrNull() to page.getTotal())
        val city = page.getResults().single()
        // The null country_name comes back as an empty string, and hidden stays true.
        assertEquals(listOf<Any>("MAD", true, ""), listOf(city.code, city.hidden, city.countryName))
        // takeRequest returns requests in arrival order, so this is the paginated call.
        assertEquals("/city/", server.takeRequest().path)
        // The 500 comes back as a Result.Error value instead of being thrown.
        assertEquals(true, repository.searchSummary(query) is Result.Error)
    }

    /**
     * Gives the network module the app's cache directory and empty strings for every other value;
     * logout does nothing.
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
     * Discards every log call, user id and city code.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}

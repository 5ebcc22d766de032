package com.jalverex.fever

import android.net.Uri
import app.network.result.Result
import app.tags.NamedTagL
import city2.CityRepository
import fetch.SuspendFetcher
import kotlinx.coroutines.runBlocking
import network.NetworkComponent
import network.ServiceAuthMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // Koin is started by the application of each test and lives in the process.
    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    @Test
    fun applicationStartSetsUpTheApiClientAtTheEndpointSetting() {
        val app = RuntimeEnvironment.getApplication()

        assertTrue(app is FeverApplication)
        // The API's address is a setting; the client built after it changes goes there.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.DEBUG_ENDPOINT, "http://localhost:8081/")
        val retrofit = NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_NO_AUTH)
        assertEquals("http://localhost:8081/", retrofit.baseUrl().toString())
    }

    // The splash's seamless login: a url that carries the user signs that user in.
    @Test
    fun seamlessLoginUrlSignsInTheUserItCarries() = runBlocking {
        val repository = GlobalContext.get().get<CityRepository>()
        assertNull(repository.getCityByUrl("exampleapp://callback?token=t"))

        val url = "exampleapp://callback?user=" + Uri.encode("""{"id":"u-7","email":"ana@example.com"}""")
        assertEquals("u-7", repository.getCityByUrl(url)?.id)
        val current = repository.fetchCityList() as Result.Success
        assertEquals("ana@example.com", current.unwrap().email)
    }

    // The splash prefetches the home feed of the current city; with no city there is nothing to load.
    @Test
    fun homeFeedPrefetchNeedsACurrentCity() = runBlocking {
        val result = GlobalContext.get().get<SuspendFetcher>().invoke()
        assertTrue(result is Result.Error)
    }
}

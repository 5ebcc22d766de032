package com.jalverex.fever

import app.tags.NamedTagL
import network.NetworkComponent
import network.ServiceAuthMode
import org.junit.After
import org.junit.Assert.assertEquals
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
}

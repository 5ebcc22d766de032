/*
 * Drives the app's remote data sources and Retrofit services end to end against an ApiServer whose
 * state the tests change and read back. Before each test a Koin graph with the data and network
 * modules is started, the server's address is stored as the DEBUG_ENDPOINT preference and user 1
 * is signed in; only then is NetworkComponent initialised. After each test the server and Koin are
 * shut down. signIn swaps the stored access token, which lets a test act as another user partway
 * through. JUnit builds a new instance for each test, so each test starts from a fresh server.
 */
package api

import android.app.Application
import android.content.Context
import app.network.result.Result
import app.network.result.SessionStore
import app.network.result.getErrorMessage
import app.tags.NamedTagL
import app.share.ShareInfoProviderImpl
import com.jalverex.fever.data.beldavex.data.api.BeldaVexApi
import com.jalverex.fever.data.cityselector.data.api.CitySelectorAPI
import com.jalverex.fever.data.cityselector.data.model.request.CitySelectorQueryDTO
import com.jalverex.fever.data.common.data.model.GeolocationDTO
import com.jalverex.fever.data.plan.data.api.PlanApi
import com.jalverex.fever.data.plan.data.model.availability.AvailableTicketsDTO.Status
import com.jalverex.fever.feature.checkout.jalvenex.data.api.JalvenexApi
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexBookBodyDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexCreatePaymentIntentBodyDTO
import app.search.SearchSortOrder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.getDataModule
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.LogPriority
import logging.Logger
import network.NetworkComponent
import network.NetworkModuleConfiguration
import network.NetworkResourceProvider
import network.ServiceAuthMode
import network.getNetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import remote.FavoritesRemoteSourceImpl
import retrofit2.HttpException
import server.ApiServer
import share.ShareInfo

/** Jobs of the remote sources and Retrofit services, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteJobsTest {
    private val server = ApiServer()
    private lateinit var prefs: PrefsStore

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
                },
                getDataModule(),
                getNetworkModule(),
            )
        }
        // Taken from the started graph under NamedTagL, so the endpoint and tokens written here go
        // to the store that the graph hands out for that tag.
        prefs = GlobalContext.get().get(NamedTagL)
        // server.start() returns the address that every service created below sends its requests
        // to, whatever its auth mode.
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.start())
        signIn(1)
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    /** The app sends a request that needs the user only once it holds an access token. */
    private fun signIn(user: Long) = prefs.putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(user))

    /**
     * Creates a Retrofit implementation of the interface T from the client for the given auth
     * mode. Most services here use FEVER2_AUTH; the city search uses FEVER_SEARCH.
     */
    private inline fun <reified T> api(mode: ServiceAuthMode = ServiceAuthMode.FEVER2_AUTH): T =
        NetworkComponent.component.getRetrofitService(mode).create(T::class.java)

    /**
     * Unwraps a successful Result. Any other result fails the test with that result's text, so the
     * error appears in the failure message.
     */
    private fun <T> Result<T>.value() = (this as? Result.Success)?.data ?: throw AssertionError("$this")

    @Test
    fun ticketsComeInPagesNewestFirst() = runBlocking {
        val tickets = TicketsRemoteDataSource(api())
        val first = tickets.getUserTickets("1", 1).value()
        // User 1's tickets come two to a page with the highest id first: page 1 is 5003 and 5002,
        // and page 2 holds the remaining 5001.
        assertEquals(listOf(5003L, 5002L), first.results.map { it.id })
        assertEquals(2, first.totalPages)
        assertEquals(listOf(5001L), tickets.getUserTickets("1", 2).value().results.map { it.id })
    }

    @Test
    fun aClaimedTransferLinkMovesTheTicketsToTheOtherUserOnce() = runBlocking {
        val tickets = TicketsRemoteDataSource(api())
        // Ticket 5001 holds three tickets. A link for 2 of them leaves 1 available to transfer, as
        // the details then show.
        val link = tickets.createTicketTransferLink(5001, 2).value()
        assertTrue(tickets.sendTransferIntentSms(link.id, "+34 600 000 000") is Result.Success)
        assertEquals(1, tickets.getTicketDetails(5001).value().availableTicketsToTransfer)

        signIn(2)
        val claimed = tickets.claimTicketTransfer(link.id).value()
        // A link can be claimed only once, so the second claim is an error.
        assertTrue(tickets.claimTicketTransfer(link.id) is Result.Error)
        val received = tickets.getUserTickets("2", 1).value().results.single()
        assertEquals(claimed.ticketId to 2, received.id to received.numberOfTickets)

        // Back as user 1, the 2 claimed tickets are gone from 5001: 3 - 2 = 1.
        signIn(1)
        assertEquals(1, tickets.getTicketDetails(5001).value().numberOfTickets)
    }

    @Test
    fun validatingUsesTicketsUpToTheNumberBought() = runBlocking {
        val tickets = TicketsRemoteDataSource(api())
        // 5001 has 3 tickets, so validating 2 leaves 1. A second request for 2 exceeds what is
        // left and fails.
        assertEquals(1, tickets.validateTickets(5001, 2).value().numTicketsRemaining)
        assertTrue(tickets.validateTickets(5001, 2) is Result.Error)
    }

    @Test
    fun aTicketSentToAFriendMovesAtOnce() = runBlocking {
        val tickets = TicketsRemoteDataSource(api())
        // Moving one of 5001's three tickets to user 2 needs no link and takes effect at once,
        // leaving 2. The same request for 5003 is refused.
        assertTrue(tickets.transferTicketToCloseFriend(5001, 1, 2) is Result.Success)
        assertTrue(tickets.transferTicketToCloseFriend(5003, 1, 2) is Result.Error)
        assertEquals(2, tickets.getTicketDetails(5001).value().numberOfTickets)
        signIn(2)
        assertEquals(listOf(1), tickets.getUserTickets("2", 1).value().results.map { it.numberOfTickets })
    }

    @Test
    fun theSeasonPassPageIsGivenForOwnTicketsOnly() = runBlocking {
        val beldaVex = api<BeldaVexApi>()
        assertEquals("${server.baseUrl()}season-pass/5001/", beldaVex.getBeldaVexConfiguration(5001).url)
        signIn(2)
        // Suspend Retrofit calls throw HttpException on a non-success status, so the code is read
        // from the caught exception. User 2 gets 404 for a ticket that belongs to user 1.
        assertEquals(404, runCatching { beldaVex.getBeldaVexConfiguration(5001) }.exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun aPlanIsSharedWithItsMessageAndLink() = runBlocking {
        val retrofit = NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_AUTH)
        // The share repository is built from the FEVER2_AUTH Retrofit instance directly rather
        // than through api(). Plan 999 yields an Error.
        val shareInfo = ShareInfoProviderImpl(retrofit, Dispatchers.IO).getShareInfoRepository()
        assertEquals(ShareInfo("Join me at Candlelight: Vivaldi", "${server.baseUrl()}plans/101/"), shareInfo.getMainPlanShareInfo(101).value())
        assertTrue(shareInfo.getMainPlanShareInfo(999) is Result.Error)
    }

    @Test
    fun favoritesAreAddedAndRemovedOnce() = runBlocking {
        val favorites = FavoritesRemoteSourceImpl(api())
        assertTrue(favorites.addFavorite("101") is Result.Success)
        assertTrue(favorites.removeFavorite("101") is Result.Success)
        // Removing a plan that is not a favorite returns the server's message through
        // getErrorMessage.
        assertEquals("The plan is not a favorite", favorites.removeFavorite("101").getErrorMessage())
        assertTrue(favorites.addFavorite("999") is Result.Error)
    }

    @Test
    fun citySearchFiltersByNameOrCountryIgnoringAccentsAndSortsByDistance() = runBlocking {
        val cities = api<CitySelectorAPI>(ServiceAuthMode.FEVER_SEARCH)
        // Each query asks for pages of two, and giving a center switches the sort from relevance
        // to distance.
        fun query(text: String, page: Int = 0, center: GeolocationDTO? = null) = CitySelectorQueryDTO(
            locale = "es", query = text, cityCode = null, geolocation = center, page = page, pageSize = 2,
            sortType = if (center == null) SearchSortOrder.RELEVANCE else SearchSortOrder.DISTANCE,
        )
        assertEquals(listOf("MLG"), cities.searchCities(query("Málaga")).fields.single().results.map { it.cityCode })
        val spain = cities.searchCitiesLegacy(query("spain"))
        // Three cities match "spain" in pages of two. Page 0 reports a total of 3 and next page 1,
        // and page 1 holds only the third city, MLG.
        assertEquals(3 to 1, spain.getTotal() to spain.getNext())
        assertEquals(listOf("MLG"), cities.searchCitiesLegacy(query("spain", page = 1)).getResults().map { it.cityCode })
        val nearSevilla = GeolocationDTO(GeolocationDTO.CenterDTO(37.39f, -5.98f), null)
        assertEquals("MLG", cities.searchCities(query("", center = nearSevilla)).fields.single().results.first().cityCode)
    }

    @Test
    fun bookingAPaidCartTakesItsTicketsFromTheSession() = runBlocking {
        val checkout = api<JalvenexApi>()
        val plans = api<PlanApi>()
        // Reads the availability status of one session of plan 101, which the booking below
        // changes.
        suspend fun status() = plans.getAvailabilityDates(101, 11, "2027-03-02", "2027-03-02", 1).dates.getValue("2027-03-02").status
        suspend fun book(cart: String, transaction: String) =
            checkout.book(null, "1", cart, bookingBody = JalvenexBookBodyDTO(cart, transaction, "ext", "card"))
        assertEquals(Status.NONE, status())
        // A payment token opens a transaction for cart-1. Booking it before the server marks the
        // transaction paid is refused with 402.
        val transaction = checkout.getPaymentToken(null, "cart-1", body = JalvenexCreatePaymentIntentBodyDTO("card", null)).transactionId
        assertEquals(402, runCatching { book("cart-1", transaction) }.exceptionOrNull().let { (it as HttpException).code() })

        server.pay(transaction)
        // Once the transaction is paid, the booking awards 50 loyalty points, lowers the session's
        // status to LOW and creates a ticket holding 2.
        val booked = book("cart-1", transaction)
        assertEquals(50, booked.loyaltyPointsReward!!.points)
        assertEquals(Status.LOW, status())
        assertEquals(2, TicketsRemoteDataSource(api()).getTicketDetails(booked.ticketId).value().numberOfTickets)

        signIn(2)
        val second = checkout.getPaymentToken(null, "cart-2", body = JalvenexCreatePaymentIntentBodyDTO("card", null)).transactionId
        server.pay(second)
        // User 2's cart is also paid, yet booking it fails with 409 once the first booking has
        // taken from the session.
        assertEquals(409, runCatching { book("cart-2", second) }.exceptionOrNull().let { (it as HttpException).code() })
    }

    /**
     * Supplies the network component with the app's cache directory and fixed values for
     * everything else; logout does nothing.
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
     * Discards every log call.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}

/*
 * Runs the app's account and tickets logic end to end under Robolectric. It gets repositories,
 * view models and presenters from the app's locators (AppComponent, Koin's GlobalContext and
 * WalletModule) and checks their results against the test application's server, whose collections
 * the tests also read and edit directly. Each test starts signed in as user 1: a token that the
 * server issues is stored in the preferences store, and the session's current user id is set.
 * Suspend calls run in runBlocking, and view models that post to the main thread are waited for by
 * idling the main looper. Koin is stopped after each test.
 */
package component

import api.LoyaltyRemoteSource
import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.data.repository.LoyaltyManager
import app.evrivio.Evrivio
import app.di.LoyaltyApiProvider
import app.exchange.FeatureFlag
import app.network.result.Result
import app.contacts.ContactsAction
import app.contacts.ContactsSearchViewModel
import app.contacts.SearchResult
import app.tags.NamedTagL
import app.login2.LoginOtpViewModel
import app.ticket.detail.TicketDetailViewModel3
import app.ticket.detail.TicketDetailViewModel2
import app.ticket.detail.TicketDetailViewModel2.UiState
import app.login2.OtpViewModel
import app.tickets.views.TicketListView
import app.tickets.views.TicketTransferPresenter
import app.tickets.views.TransferView
import app.tracking.events.ShareSource
import app.tickets.views.VirtualWalletsPresenter
import com.jalverex.fever.data.model.ticket.Ticket
import java.lang.reflect.Proxy
import android.content.Intent
import android.os.Looper
import com.jalverex.fever.feature.login.once.ui.RenreLixActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.jalverex.fever.data.model.login.LoginRequestBody
import login.LoginType
import com.jalverex.fever.TestFeverApplication
import experiment.ExperimentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import tickets.transfer.TransferInteractorFactory
import wallet.WalletModule
import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview
import tickets.validation.TransferTicketsLinkResponse

/** The account and tickets jobs that the app's locator hands out, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountAndTicketsJobsTest {
    /**
     * A getter rather than a stored value, so each use reads the server of the application that is
     * current for the running test. The !! fails at once if that application has none.
     */
    private val server get() = TestFeverApplication.server!!

    @Before
    fun signIn() {
        // The access token goes into the store named by NamedTagL, and swapping it later is how
        // the tests switch users. The session's user id is set separately, and the referral
        // voucher test clears that id to leave no signed-in user.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        AppComponent.get().sessionPreferences().currentUserId = "1"
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Unwraps a Success to its data. Any other Result throws an AssertionError whose message is
     * the result's text, so a failed call shows what came back. Because of the elvis, a Success
     * whose data is null also throws.
     */
    private fun <T> Result<T>.value() = (this as? Result.Success)?.data ?: throw AssertionError("$this")

    @Test
    fun aVoucherCodeIsRedeemedOnceAndThenListed() = runBlocking {
        val vouchers = AppComponent.get().provideVouchersRepository()
        assertEquals("10 EUR off", vouchers.sendRedeemVoucher("WELCOME10").value().voucher?.title)
        assertEquals(listOf("WELCOME10"), vouchers.getAllVouchers(null).value().availableVouchers.map { it.code })
        // The same code a second time and an unknown code both come back as errors, so a code is
        // redeemed only once.
        assertTrue(vouchers.sendRedeemVoucher("WELCOME10") is Result.Error)
        assertTrue(vouchers.sendRedeemVoucher("NOPE") is Result.Error)
    }

    @Test
    fun theReferralVoucherIsTheSignedInUsersUnlessOneIsNamed() = runBlocking {
        val vouchers = AppComponent.get().provideVouchersRepository()
        // With no id passed, the session user's voucher is returned (REF1 for user 1). A named id
        // gives that user's voucher. With the session's user id cleared, the call fails.
        assertEquals("REF1", vouchers.getReferralVoucher(null).value().code)
        assertEquals("REF2", vouchers.getReferralVoucher("2").value().code)
        AppComponent.get().sessionPreferences().currentUserId = null
        assertTrue(vouchers.getReferralVoucher(null) is Result.Error)
    }

    @Test
    fun aRedeemedVoucherIsOfferedForACartAndTakenOffItsTotal() = runBlocking {
        val vouchers = AppComponent.get().provideVouchersRepository()
        // Before any redemption the cart offers nothing, so a cart's voucher list holds only
        // vouchers the user has redeemed.
        assertTrue(vouchers.getAllVouchers("cart-1").value().availableVouchers.isEmpty())
        vouchers.sendRedeemVoucher("WELCOME10").value()
        assertEquals(listOf("WELCOME10"), vouchers.getAllVouchers("cart-1").value().availableVouchers.map { it.code })
        assertEquals("WELCOME10", vouchers.getRecommendedVoucherByCartId("cart-1").recommendedVoucher?.code)
        // Compared with a zero delta, so the discounted total must be exactly 40.0.
        assertEquals(40.0, vouchers.applyVoucherCode("cart-1", "WELCOME10").value().total, 0.0)
    }

    @Test
    fun loyaltyPointsOfARedemptionStepComeOffACartAndTheBenefitPreviewCountsThem() = runBlocking {
        // The loyalty calls below run with MAD as the session's current city.
        AppComponent.get().sessionPreferences().currentCityId = "MAD"
        val loyalty = loyalty(enabled = true)
        // Plan 101 offers redemption steps of 50 and 100 points. User 1 starts with 80 points (see
        // the loyalty status test). That is consistent with the 100 step failing, and with the
        // preview reporting 30 points left after 50 are taken.
        assertEquals(listOf(50, 100), loyalty.getPointsBenefits("101").value().pointsRedemption?.steps?.map { it.points })
        val vouchers = AppComponent.get().provideVouchersRepository()
        assertTrue(vouchers.applyPointsDiscount("cart-1", 100) is Result.Error)
        assertEquals(45.0, vouchers.applyPointsDiscount("cart-1", 50).value().total, 0.0)
        // The two other preview arguments are null. The cast fails the test if the preview is not
        // the Points kind.
        val preview = loyalty.getBenefitPreview("cart-1", null, null).value() as LoyaltyBenefitPreview.Points
        assertEquals(30 to 45, preview.userPoints to preview.pointsToEarn)
    }

    @Test
    fun theHighlightedWalletIsTheActiveOneOfTheSignedInUser() = runBlocking {
        // A new wallet cache is built for each call, so the second call asks the server under user
        // 2's token rather than reusing user 1's answer.
        assertEquals("vw-1", WalletModule.defaultModule.createWalletCache().getHighlightedDorraLio().value()?.dorraLioPreview?.id)
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(2))
        // User 2 has no highlighted wallet, which comes back as a Success with null data rather
        // than an error. value() would throw on null data, hence the direct comparison.
        assertEquals(Result.Success(null), WalletModule.defaultModule.createWalletCache().getHighlightedDorraLio())
    }

    @Test
    fun aSessionsSeatingPoolShowsTheSeatsItHasLeft() = runBlocking {
        val plans = AppComponent.get().providePlanRepository()
        // state is a map of loosely typed values, so the seat count is read as a Number and
        // converted. With pool id 1003 the call fails.
        assertEquals(3, (plans.getBridaRexBySeatingPoolId("1002", "101", "app").value().state["seats_left"] as Number).toInt())
        assertTrue(plans.getBridaRexBySeatingPoolId("1003", "101", "app") is Result.Error)
    }

    /**
     * Polls a condition while running the main looper's queued work, for at most five seconds of
     * wall time. It returns silently on timeout, so the assertion after each call is what fails
     * when the work never finishes.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the one-time code that the server stored for an address. single fails the test when no
     * code, or more than one, was stored for it.
     */
    private fun codeSentTo(email: String) = server.list("email_otps").single { it["email"] == email }["otp"] as String

    /**
     * Builds an email-code login body with a fixed first name and version, for the wrong-code and
     * reuse checks. The happy path instead uses the body that the code screen produces.
     */
    private fun byCode(email: String, otp: String) = LoginRequestBody.OtpRequestBody(firstName = "Eva", email = email, otp = otp, version = "1")

    @Test
    fun theCodeScreenSendsACodeOnlyToWhatLooksLikeAnEmail() {
        val screen = OtpViewModel()
        // An address without a domain part is Invalid. Surrounding spaces do not make the input
        // invalid.
        screen.validateInput("eva@")
        assertEquals(OtpViewModel.OtpUiState.Invalid, screen.state.value)
        screen.validateInput(" eva@example.com ")
        assertEquals(OtpViewModel.OtpUiState.Valid, screen.state.value)

        screen.requestOtp("eva@example.com")
        // requestOtp posts its result asynchronously, so the looper is run until the event
        // appears. peekContent reads the event without marking it handled.
        awaitMain { screen.result.value != null }
        assertEquals("eva@example.com", (screen.result.value?.peekContent() as OtpViewModel.ShowResult.OtpSent).email)
        // Called only for its single check: the server must hold exactly one code for the address.
        codeSentTo("eva@example.com")
    }

    @Test
    fun aCodeSentToAnEmailSignsInOnceAndKeepsTheSession() = runBlocking {
        val login = AppComponent.get().provideLoginRepository()
        // Runs before codeSentTo, which needs a code already stored for the address.
        assertTrue(login.checkEmailExists("eva@example.com").value())
        val code = codeSentTo("eva@example.com")
        // A wrong code is rejected, and the real code still works afterwards.
        assertTrue(login.login(LoginType.EMAIL_OTP, byCode("eva@example.com", "000000")) is Result.Error)

        val screen = LoginOtpViewModel("eva@example.com")
        // The first five characters of the code leave the screen in InvalidCode without
        // submitting. The full code makes it emit a Submit outcome that carries the login body.
        screen.onCodeChanged(code.take(5))
        assertEquals(LoginOtpViewModel.VerifyState.InvalidCode, screen.state.value)
        screen.onCodeChanged(code)
        awaitMain { screen.result.value != null }
        val typed = (screen.result.value!!.peekContent() as LoginOtpViewModel.VerifyOutcome.Submit).loginRequestBody
        typed.firstName = "Eva"; typed.lastName = "Gil" // a new account's names, which the login asks for (LoginScreensTest)
        val signedIn = login.login(LoginType.EMAIL_OTP, typed).value()
        assertTrue(signedIn.newUser)
        // A successful login stores the returned access token in the preferences store and the
        // signed-in user in the session.
        assertEquals(signedIn.socialUser.accessToken, GlobalContext.get().get<PrefsStore>(NamedTagL).getString(PrefKey.ACCESS_TOKEN_KEY))
        assertEquals("eva@example.com", AppComponent.get().sessionPreferences().currentUser?.email)
        // The same code a second time fails, so each code signs in once.
        assertTrue(login.login(LoginType.EMAIL_OTP, byCode("eva@example.com", code)) is Result.Error)
    }

    @Test
    fun closeFriendsAreThoseOfTheSignedInSession() = runBlocking {
        val friends = AppComponent.get().provideSocialUserRepository()
        // Before any login through the repository, the call fails even with a stored token.
        assertTrue(friends.getCloseFriends() is Result.Error)

        // Gives user 1 an email and sets the email-code login type, so the login below signs in as
        // that existing user. The check confirms that id 1 came back.
        server.find("users", 1)!!["email"] = "ana@example.com"
        AppComponent.get().sessionPreferences().setLoginType(LoginType.EMAIL_OTP.type)
        val login = AppComponent.get().provideLoginRepository()
        login.checkEmailExists("ana@example.com")
        assertTrue(login.login(LoginType.EMAIL_OTP, byCode("ana@example.com", codeSentTo("ana@example.com"))).value().socialUser.user.id == "1")
        assertEquals(listOf("Luis"), friends.getCloseFriends().value().map { it.firstName })
    }

    @Test
    fun theContactsSearchShowsTheCloseFriendsThatMatchTheTypedTerm() {
        server.find("users", 1)!!["email"] = "ana@example.com"
        AppComponent.get().sessionPreferences().setLoginType(LoginType.EMAIL_OTP.type)
        val login = AppComponent.get().provideLoginRepository()
        runBlocking {
            login.checkEmailExists("ana@example.com")
            login.login(LoginType.EMAIL_OTP, byCode("ana@example.com", codeSentTo("ana@example.com"))).value()
        }
        // With loadContacts false and only the close friends flag on, the first state shown is the
        // close friends list.
        val search = ContactsSearchViewModel(loadContacts = false, experimentManager = object : ExperimentManager {
            override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = featureKey == FeatureFlag.SocialCloseFriends
            override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
            override fun getExperimentVariation(experimentKey: Control) = ""
        })
        val shown = mutableListOf<ContactsAction>()
        // shown keeps every action in order. The empty observer keeps the search state observed
        // while queries are set.
        search.getUiState().observeForever { shown += it }
        search.getSearchState().observeForever { }
        awaitMain { shown.isNotEmpty() }
        assertEquals(listOf("Luis"), (shown.last() as ContactsAction.ShowCloseFriends).closeFriends.map { it.closeFriend.firstName })

        search.setSearchQuery("GI")
        awaitMain { search.getSearchState().value?.searchQuery == "GI" }
        // SearchResult holds the query and its match count: one match for GI, none for xyz.
        assertEquals(SearchResult("GI", 1), search.getSearchState().value)
        search.setSearchQuery("xyz")
        awaitMain { search.getSearchState().value?.searchQuery == "xyz" }
        assertEquals(0, search.getSearchState().value?.searchResultCount)
        // A search with no match keeps the friends shown rather than dismissing the screen.
        assertEquals(listOf("Luis"), (shown.last() as ContactsAction.ShowCloseFriends).closeFriends.map { it.closeFriend.firstName })
    }

    @Test
    fun theTransferButtonOpensTheNativeFlowOnlyWhileItsFlagIsOn() {
        // Builds a presenter with the given value as the native transfer flag variable, taps its
        // action, and returns the last view call with its first argument. The view is a reflection
        // proxy that only records. The !! fails if the presenter made no view call.
        fun tap(native: Boolean?): Pair<String, Any?> {
            var shown: Pair<String, Any?>? = null
            val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransferView::class.java)) { _, method, args ->
                shown = method.name to args?.first(); null
            } as TransferView
            // The presenter gets ticket id 42. isFeatureEnabled is always false here, so only the
            // feature variable decides the flow.
            val presenter = TicketTransferPresenter(42, experimentManager = object : ExperimentManager {
                override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = false
                override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = native
                override fun getExperimentVariation(experimentKey: Control) = ""
            }, source = ShareSource.TICKET_TRANSFER)
            presenter.onViewCreated(view)
            presenter.onAction()
            return shown!!
        }
        // true gives the native flow with the ticket id as a Long. false gives the web transfer
        // link built from the id.
        assertEquals("showTicketId" to 42L, tap(native = true))
        assertEquals("showRecipient" to "https://tickets-app.example/tickets/42/transfer", tap(native = false))
        // Before the flag service has decided (no value yet), the link flow runs rather than a crash.
        assertEquals("showRecipient" to "https://tickets-app.example/tickets/42/transfer", tap(native = null))
    }

    /**
     * Builds a loyalty manager over a fresh remote source. Loyalty is the only flag that can be
     * on, and only when enabled is true.
     */
    private fun loyalty(enabled: Boolean) = LoyaltyManager(
        LoyaltyRemoteSource(LoyaltyApiProvider()),
        experimentManager = object : ExperimentManager {
            override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = enabled && featureKey == FeatureFlag.Loyalty
            override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
            override fun getExperimentVariation(experimentKey: Control) = ""
        },
    )

    @Test
    fun loyaltyStatusIsFetchedStoredAndServedFromTheStoreWhenAllowed() = runBlocking {
        val info = loyalty(enabled = true).fetchLoyaltyInfo().value()
        // User 1 starts with 80 points at the bronze level.
        assertEquals("bronze" to 80, info.loyaltyStatus?.id to info.loyaltyStatus?.loyaltyPoints?.points)

        // After the server's points rise to 120, a fetch allowed to use the stored status still
        // returns bronze, even from a new manager, because the status is kept in session
        // preferences. A fresh fetch reports silver and overwrites the stored status.
        server.find("users", 1)!!["loyalty_points"] = 120L
        val loyalty = loyalty(enabled = true)
        assertEquals("bronze", loyalty.fetchLoyaltyInfo(returnCacheIfAvailable = true).value().loyaltyStatus?.id)
        assertEquals("silver", loyalty.fetchLoyaltyInfo().value().loyaltyStatus?.id)
        assertEquals("silver", AppComponent.get().sessionPreferences().getLoyaltyInfo()?.loyaltyStatus?.id)
    }

    @Test
    fun loyaltyIsNotFetchedWhileTheFeatureIsOff() = runBlocking {
        val loyalty = loyalty(enabled = false)
        // With the flag off, nothing is fetched: the fetch fails and there is no loyalty type.
        assertTrue(loyalty.fetchLoyaltyInfo() is Result.Error)
        assertEquals(null, loyalty.getLoyaltyType())
    }

    @Test
    fun ticketsFetchedOnceAreShownFromTheDeviceWhenTheServerIsDown() = runBlocking {
        val tickets = AppComponent.get().provideUserTicketsRepository()
        // The first page holds two tickets, newest first, and 5001 comes on a later page.
        // getTicket returns a flow, and first takes its first value.
        assertEquals(listOf(5003L, 5002L), tickets.getTickets(1).value().results.map { it.id })
        assertEquals("MAD-5001", tickets.getTicket(5001).first().value().codes.single().code)

        // After shutdown, calls that reach the network fail, so what follows is served from the
        // device.
        server.shutdown()
        val stored = tickets.getTickets(1).value()
        // The stored list reports a total of -1. It holds every ticket fetched so far, including
        // 5001, which was fetched alone. It is compared as a set because its order is not fixed.
        assertEquals(-1, stored.total)
        assertEquals(setOf(5001L, 5002L, 5003L), stored.results.map { it.id }.toSet())
        assertEquals("MAD-5001", tickets.getTicket(5001).first().value().codes.single().code)
        // User 2's tickets were never fetched, so nothing is stored for them and the call fails.
        assertTrue(tickets.getTickets(2) is Result.Error)
    }

    @Test
    fun theTicketListShowsThePagesItLoadsAndNoTicketsWhenALaterPageFails() {
        val shown = mutableListOf<Pair<String, List<Any?>>>()
        // The proxy view records every call's method name and arguments, in order, and returns
        // null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TicketListView::class.java)) { _, method, args ->
            shown += method.name to args.orEmpty().toList(); null
        } as TicketListView
        // Reduces the showTickets calls to pairs of the ticket ids and the call's second argument.
        fun pages() = shown.filter { it.first == "showTickets" }.map { (it.second[0] as List<*>).map { t -> (t as Ticket).id } to it.second[1] }
        val list = VirtualWalletsPresenter()
        // Creating the view loads the first page without an explicit call.
        list.onViewCreated(view, null)
        awaitMain { pages().isNotEmpty() }
        list.loadPage(2)
        awaitMain { pages().size == 2 }
        // The first page replaces the list's rows; a later one is appended to them.
        assertEquals(listOf(listOf(5003L, 5002L) to false, listOf(5001L) to true), pages())

        server.shutdown()
        list.loadPage(2)
        awaitMain { shown.last().first == "showNoTickets" }
        assertEquals("showNoTickets", shown.last().first)
    }

    @Test
    fun theTicketDetailShowsTheServersTicketAndWhatIsLeftOfIt() {
        // Ticket 5001, whose server copy has one code. The action state returning to Idle marks
        // the load as done.
        val detail = TicketDetailViewModel2(5001)
        val shown = mutableListOf<UiState>()
        detail.getUiState().observeForever { shown += it }
        detail.loadUserTickets()
        awaitMain { detail.getActionState().value == TicketDetailViewModel2.ActionState.Idle }
        assertEquals("MAD-5001", shown.filterIsInstance<UiState.MainData>().single().ticket.codes.single().code)
        // The label state is matched by equality, so it must show exactly 3.
        assertTrue(UiState.AvailabilityLabel(TicketDetailViewModel2.AvailabilityStatus.ShowLabel(3)) in shown)
    }

    @Test
    fun anExchangedTicketFreesItsPlanForBookingAgainOnce() = runBlocking {
        // The detail view model gets the ticket as the repository's flow first emits it.
        val ticket = AppComponent.get().provideUserTicketsRepository().getTicket(5001).first().value()
        val detail = TicketDetailViewModel3(ticket)
        detail.exchangeTicket()
        awaitMain { detail.exchangeState.value != null }
        // A successful exchange reports the ticket's plan id, and the plan repository then reports
        // that plan as available.
        assertEquals(TicketDetailViewModel3.ExchangeState.SuccessState(ticket.planId), detail.exchangeState.value)
        assertTrue(AppComponent.get().providePlanRepository().isPlanAvailable(ticket.planId.toString()))

        // A second view model for the same ticket gets NoExchangeState, so each ticket can be
        // exchanged once.
        val again = TicketDetailViewModel3(ticket)
        again.exchangeTicket()
        awaitMain { again.exchangeState.value != null }
        assertEquals(TicketDetailViewModel3.ExchangeState.NoExchangeState, again.exchangeState.value)
    }

    @Test
    fun ticketsSentAsALinkGoToTheUserWhoClaimsIt() = runBlocking {
        // Sends 2 of ticket 5001's tickets as a link while signed in as user 1. The cast fails the
        // test if the response is not a Link.
        val sent = TransferInteractorFactory.create(Evrivio.SimpleEvrivio).transferTickets(5001, 2).value()
        val link = (sent as TransferTicketsLinkResponse.Link).ticketLink

        // Switches the token to user 2, who claims the link and gets a ticket id holding 2
        // tickets. Claiming the same link again fails.
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(2))
        val tickets = AppComponent.get().provideUserTicketsRepository()
        val received = tickets.getTransferTicketId(link.id).value()!!
        assertEquals(2, tickets.getTicket(received).first().value().numberOfTickets)
        assertTrue(tickets.getTransferTicketId(link.id) is Result.Error)
    }

    @Test
    fun aOneTimeLinkSignsItsUserInAndOpensTheHome() {
        // Adds a one-time token for user 2 straight into the server's collection. The intent
        // carries the same user id and token as extras.
        server.list("one_time_tokens") += mutableMapOf<String, Any?>("user_id" to 2, "token" to "t-2")
        val link = Intent().putExtra("USER_ID", "2").putExtra("USER_TOKEN", "t-2")
        // setup drives the activity through its start lifecycle, and the looper then runs until
        // the screen finishes itself.
        val screen = Robolectric.buildActivity(RenreLixActivity::class.java, link).setup().get()
        awaitMain { screen.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertEquals("2", AppComponent.get().sessionPreferences().currentUser?.id)
        // The token is used up: the server's collection is empty after the sign-in.
        assertTrue(server.list("one_time_tokens").isEmpty())
    }
}

/*
 * Runs PaymentMethodsRepository against a local ApiServer, using the app's Koin data and network
 * modules. It checks which methods a cart gets, what is saved alongside them, and how the cache
 * flag and gates change the answer. start() launches Koin with the application, a Moshi with the
 * gateway and method adapters, and a silent logger. It then stores the server's endpoint and a
 * signed-in access token in preferences before NetworkComponent is initialised. repository()
 * builds a new repository on each call from the Retrofit PaymentApi, with an ExperimentManager
 * whose only real answer is localCacheOn.
 */
package payment.checkout

import android.app.Application
import android.content.Context
import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.network.result.Result
import app.network.result.SessionStore
import app.payment.mapper.AvailablePaymentMethodsInfoDomainMapper
import app.support.HashMapStore
import app.tags.NamedTagL
import card.CardBrand
import checkout.eligibility.LocalCacheGate
import checkout.eligibility.PaymentMethodGate
import checkout2.PaymentMethod2
import com.jalverex.fever.data.api.PaymentApi
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentGatewayTypeDTOAdapter
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentMethodTypeDTOAdapter
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.getDataModule
import experiment.ExperimentManager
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
import org.junit.Assert.assertNull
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
import payment.GatewayType
import payment.PaymentMethodType
import payment.methods2.CheckoutPricingRepository
import payment.methods2.PreferencesGatewayAccountStore
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import server.ApiServer

/** The payment methods of a cart, asked of the API server stand-in through the repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodsRepositoryTest {
    /**
     * Created with each test instance, started in start() and shut down in stop().
     */
    private val server = ApiServer()
    private lateinit var prefs: PrefsStore
    /**
     * Read every time a feature flag is asked, so it must be set before the repository first
     * checks the cache flag.
     */
    private var localCacheOn = false

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Moshi consults adapters added with add before the ones added with addLast, so the two
        // custom adapters handle their types ahead of the reflective factory.
        val moshi = Moshi.Builder().add(PaymentGatewayTypeDTOAdapter()).add(PaymentMethodTypeDTOAdapter())
            .addLast(KotlinJsonAdapterFactory()).build()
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
        // This is the preference store the data module binds under NamedTagL, so values written
        // here are the ones the network code reads.
        prefs = GlobalContext.get().get(NamedTagL)
        // The string returned by server.start() becomes the debug endpoint.
        prefs.putString(PrefKey.DEBUG_ENDPOINT, server.start())
        // Stores the token that server.signIn(1) returns.
        prefs.putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        NetworkComponent.component.init(app, NetworkModuleConfiguration(moshi, Resources(app.cacheDir)))
    }

    @After
    fun stop() {
        // Shuts the server down before Koin is stopped, so each test starts both from scratch.
        server.shutdown()
        stopKoin()
    }

    private fun repository(checkers: List<PaymentMethodGate> = emptyList()): PaymentMethodsRepository {
        // Every toggle answers localCacheOn, every variable is null and every experiment variation
        // is an empty string.
        val flags = object : ExperimentManager {
            override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = localCacheOn
            override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
            override fun getExperimentVariation(experimentKey: Control) = ""
        }
        val api = NetworkComponent.component.getRetrofitService(ServiceAuthMode.FEVER2_AUTH).create(PaymentApi::class.java)
        return PaymentMethodsRepository(
            CheckoutPricingRepository(HashMapStore(), LocalCacheGate(flags)),
            payment.remote.PaymentRepository(api, Dispatchers.IO),
            AvailablePaymentMethodsInfoDomainMapper(server.baseUrl(), isDebug = false),
            PreferencesGatewayAccountStore(prefs),
            checkers,
            SilentLogger,
        )
    }

    /**
     * Unwraps a Success or throws an AssertionError carrying the result's text, so a failed call
     * shows its error in the test report.
     */
    private fun <T> Result<T>.value() = (this as? Result.Success)?.data ?: throw AssertionError("$this")

    @Test
    fun aCartGetsTheMethodsOfItsCurrencyAndTheSavedMethodUntilItIsDeleted() = runBlocking {
        val payments = repository()
        val info = payments.getAvailablePaymentMethodsInfo("cart-1").value()
        // cart-1 offers Card and then PayPal, in that order.
        assertEquals(listOf(PaymentMethod2.Card, PaymentMethod2.PayPal), info.paymentMethodDescriptors.map { it.type })
        // single() fails unless the card method has exactly one gateway, and that gateway must be
        // Stripe.
        val stripe = info.paymentMethodDescriptors.first().gateways.single() as PaymentGateway.Stripe
        assertEquals(listOf(CardBrand.Visa, CardBrand.Mastercard), stripe.defaultPreferredSchemes)
        assertEquals("pm-1", info.lastUsedPaymentMethod?.id)
        // The gateway's account is kept for the payment calls that follow.
        assertEquals("3", PreferencesGatewayAccountStore(prefs).getAccount(GatewayType.STRIPE, PaymentMethodType.Card)?.version)

        // With the cache off, the next fetch goes to the server again and no longer carries a last
        // used method.
        assertTrue(payments.deletePaymentMethods() is Result.Success)
        assertNull(payments.getAvailablePaymentMethodsInfo("cart-1").value().lastUsedPaymentMethod)
        // An unknown cart comes back as a Result.Error.
        assertTrue(payments.getAvailablePaymentMethodsInfo("cart-9") is Result.Error)
    }

    @Test
    fun withTheLocalCacheOnTheFirstAnswerIsKeptForTheCart() = runBlocking {
        // Set before the repository is built so its cache gate sees the flag as on.
        localCacheOn = true
        val payments = repository()
        assertEquals("pm-1", payments.getAvailablePaymentMethodsInfo("cart-1").value().lastUsedPaymentMethod?.id)
        payments.deletePaymentMethods()
        // The second fetch still shows pm-1 after the delete, because the first answer was kept
        // for cart-1 and the server was not asked again.
        assertEquals("pm-1", payments.getAvailablePaymentMethodsInfo("cart-1").value().lastUsedPaymentMethod?.id)
    }

    @Test
    fun forAPlanOnlyTheMethodsThatEveryCheckerAllowsAreOffered() = runBlocking {
        val noPayPalInSpain = object : PaymentMethodGate {
            // Blocks PayPal only when the plan country is ES and allows every other case.
            override fun isAllowed(paymentMethodType: PaymentMethod2, gateway: PaymentGateway, planCountry: String) =
                paymentMethodType != PaymentMethod2.PayPal || planCountry != "ES"
        }
        val payments = repository(listOf(noPayPalInSpain))
        // This variant returns a Kotlin Result, so getOrThrow and isFailure replace value().
        val spain = payments.getAvailablePaymentMethodsInfoForPlan("cart-1", "ES").getOrThrow()
        assertEquals(listOf(PaymentMethod2.Card), spain.paymentMethodDescriptors.map { it.type })
        // For PT the gate allows both methods, so both stay.
        assertEquals(2, payments.getAvailablePaymentMethodsInfoForPlan("cart-1", "PT").getOrThrow().paymentMethodDescriptors.size)
        assertTrue(payments.getAvailablePaymentMethodsInfoForPlan("cart-9", "ES").isFailure)
    }

    /**
     * Supplies empty strings for the base URL, token and session fields. The cache directory comes
     * from the application.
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
     * Discards every call, both when bound in Koin and when passed to the repository.
     */
    private object SilentLogger : Logger {
        override fun setUserId(userId: String) = Unit
        override fun logError(throwable: Throwable?, message: String?) = Unit
        override fun log(message: String, priority: LogPriority, attributes: Map<String, Any>) = Unit
        override fun setCityCode(cityCode: String) = Unit
    }
}

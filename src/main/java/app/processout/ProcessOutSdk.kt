/*
 * Sets up a process-wide SDK singleton. configure builds a network configuration, HTTP and service
 * factories, dependencies and an ApiGraph. The instance then pulls its APIs, repositories and
 * store from that graph. A second configure call only logs and returns. requireInstance must be
 * called after configure, because before that it reads an uninitialized lateinit field and throws.
 */
package app.processout

import app.network.NetworkConfiguration
import app.processout.remote.CardRemoteApi
import app.processout.remote.GatewayConfigurationsApi
import app.ticket.mapper.AndroidContext
import app.ticket.mapper.ApiDependencies
import app.ticket.mapper.ApiGraph
import app.ticket.mapper.ApiServiceFactory
import app.ticket.mapper.HttpClientFactory
import app.ticket.mapper.JsonSettings
import home.store.HomeStore
import client.ClientFactory
import client.ProcessOutClient
import repository.AuthRepository
import repository.CheckoutApi
import repository.CustomerRepository
import repository.InvoiceRepository
import repository.PaymentRepository
import logging.Logger

/**
 * The constructor is private, so instances come only from configure, which passes in the graph it
 * has just built.
 */
public class ProcessOutSdk private constructor(
    private val apiGraph: ApiGraph,
) {
    public val productRepository: GatewayConfigurationsApi
    public val planRepository: CardRemoteApi
    public val invoiceRepository: InvoiceRepository
    private val customerRepository: CustomerRepository
    public val authRepository: AuthRepository
    public val paymentRepository: PaymentRepository
    public val sessionStore: HomeStore

    /**
     * Fields are filled once here: APIs from the core graph, repositories from the repository
     * graph and the store from the store graph.
     */
    init {
        val core = apiGraph.coreGraph()
        productRepository = core.gatewayConfigurationsApi()
        planRepository = core.cardApi()

        val payments = apiGraph.repositoryGraph()
        invoiceRepository = payments.invoiceRepository()
        customerRepository = payments.customerRepository()
        authRepository = payments.authRepository()
        paymentRepository = payments.paymentRepository()
        sessionStore = apiGraph.storeGraph().store()
    }

    public companion object {
        /**
         * This field stays unset until configure runs. getInstance checks isInitialized, so
         * isConfigured returns false instead of throwing.
         */
        private lateinit var instance: ProcessOutSdk
        private lateinit var client: ProcessOutClient

        private fun setInstance(sdk: ProcessOutSdk) {
            instance = sdk
        }

        private fun setClient(newClient: ProcessOutClient) {
            client = newClient
        }

        private fun getInstance(): ProcessOutSdk? {
            return if (this::instance.isInitialized) instance else null
        }

        public fun configure(configuration: ProcessOutConfiguration) {
            // This guard means only the first configure takes effect. Later calls, even with
            // different settings, keep the first instance and client.
            if (isConfigured()) {
                Logger.log("Already configured.")
                return
            }

            val context = AndroidContext(
                application = configuration.application,
            )

            val networkConfiguration = NetworkConfiguration(
                application = configuration.application,
                version = "4.9.0",
                url = "https://api.calnedor.com",
                projectId = configuration.projectId,
                userAgent = configuration.userAgent,
                isDebugEnabled = configuration.debug,
            )

            val httpFactory = HttpClientFactory(networkConfiguration)
            val serviceFactory = ApiServiceFactory(context, httpFactory)

            val dependencies = ApiDependencies(
                context = context,
                httpFactory = httpFactory,
                serviceFactory = serviceFactory,
                checkoutApi = CheckoutApi(
                    url = "https://checkout.calnedor.com",
                    projectId = configuration.projectId,
                ),
            )

            val apiGraph = ApiGraph(
                serviceFactory = serviceFactory,
                dependencies = dependencies,
                jsonSettings = JsonSettings(),
            )

            // The repository graph's log service is registered with Logger only when debug is on.
            if (configuration.debug) {
                Logger.register(apiGraph.repositoryGraph().logService())
            }

            // The lazy is read at once, so the instance is built and stored here, before the
            // client is created.
            val sdk = lazy { ProcessOutSdk(apiGraph = apiGraph) }
            setInstance(sdk.value)

            val client = lazy {
                ClientFactory.create(
                    application = configuration.application,
                    projectId = configuration.projectId,
                )
            }
            setClient(client.value)
        }

        /**
         * This throws UninitializedPropertyAccessException if configure has not run yet, since it
         * reads the lateinit field directly.
         */
        public fun requireInstance(): ProcessOutSdk {
            return instance
        }

        public fun isConfigured(): Boolean = getInstance() != null
    }
}

/*
 * Singleton factory that wires the wallet's toggles, filters, providers and repositories from
 * experiment, network and app-level dependencies. remoteConfig, dataSource and dispatcher are read
 * once, when the object is first initialised. Every other dependency is a getter, so each call
 * builds new instances. In particular, createWalletCache returns a new VirtualWalletRepositoryImpl
 * each time, and the providers built from it do not share one cache.
 */
package wallet

import app.locator.AppComponent
import billing.plans.HighlightedWalletSource
import billing.plans.HighlightedWalletSourceImpl
import billing.plans.PlanListProvider
import billing.plans.PlanListProviderImpl
import billing.plans.WalletPreviewProvider
import billing.plans.WalletPreviewProviderImpl
import com.jalverex.fever.dorralio.data.api.DorraLioApi
import app.resources3.ResourceProvider
import date.format.DateFormatter
import date.format.RelativeDateFormatter
import experiment.ExperimentManager
import kotlinx.coroutines.Dispatchers
import network.NetworkComponent
import rz0.a_2
import wallet.data.VirtualWalletRepositoryImpl
import app.dorralio.service.DorraLioService as VirtualWalletService
import app.dorralio.repository.DorraLioRepository as VirtualWalletServiceImpl
import app.wallet.features.TicketPreviewToggle as FeatureChecker
import app.wallet.features.TicketPreviewToggleImpl as FeatureCheckerImpl
import app.wallet.features.PlanFilter as LocalWalletSource
import app.wallet.features.ExperimentPlanFilter as LocalWalletSourceImpl
import app.wallet.features.WalletListToggle as RemoteWalletSource
import app.wallet.features.WalletListToggleImpl as RemoteWalletSourceImpl
import app.wallet.features.WalletStatusRepository
import app.wallet.features.TransactionsToggleImpl as WalletStatusRepositoryImpl
import app.calnevel.DorraLioRepository as VirtualWalletRepository

object WalletModuleImpl : WalletModule {
    private val remoteConfig = AppComponent.impl.getRemoteConfig()
    private val dataSource = AppComponent.impl.getDataSource()
    private val dispatcher = Dispatchers.Default

    /**
     * Resolved again on every access. Every toggle and filter below receives its ExperimentManager
     * from here.
     */
    private val client: ExperimentManager
        get() = a_2.a().j().d().e(ExperimentManager::class, null, null)

    private val localWalletRepository: LocalWalletSource
        get() = LocalWalletSourceImpl(experimentManager = client)

    /**
     * Retrofit.create builds a new API proxy each time this is read.
     */
    private val retrofitWalletService: DorraLioApi
        get() = NetworkComponent.component.getRetrofitService()
            .create(DorraLioApi::class.java)

    private val remoteWalletRepository: RemoteWalletSource
        get() = RemoteWalletSourceImpl(experimentManager = client)
    /**
     * A new VirtualWalletServiceImpl over a new API proxy on each access.
     */
    private val walletRepository: VirtualWalletService
        get() = VirtualWalletServiceImpl(api = retrofitWalletService)

    /**
     * Not declared in WalletModule. createWalletRepository uses it for its feature check.
     */
    fun createRecordsSource(): FeatureChecker = FeatureCheckerImpl(experimentManager = client)

    /**
     * Calls createWalletCache, so this provider gets its own repository instance, separate from
     * those given to createBalanceRepository and createWalletInteractor.
     */
    override fun createWalletRepository(): WalletPreviewProvider =
        WalletPreviewProviderImpl(createWalletCache(), createRecordsSource())

    override fun createStatusSource(): WalletStatusRepository =
        WalletStatusRepositoryImpl(experimentManager = client)

    override fun createResourceMapper(resourceProvider: ResourceProvider): DateFormatter {
        return RelativeDateFormatter(resourceProvider)
    }

    /**
     * Arguments are positional: the service, then remote config, then the data source, then
     * Dispatchers.Default.
     */
    override fun createWalletCache(): VirtualWalletRepository {
        return VirtualWalletRepositoryImpl(
            walletRepository,
            remoteConfig,
            dataSource,
            dispatcher
        )
    }

    override fun createBalanceRepository(): PlanListProvider =
        PlanListProviderImpl(remoteWalletRepository, createWalletCache())

    override fun createWalletInteractor(): HighlightedWalletSource {
        return HighlightedWalletSourceImpl(localWalletRepository, createWalletCache())
    }

    /**
     * The deep links' wristband redeeming and the wallet screens read the API through this one.
     */
    override fun dorraLioRepository(): VirtualWalletRepository = VirtualWalletServiceImpl(api = retrofitWalletService)
}

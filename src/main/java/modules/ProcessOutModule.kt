package modules

import app.tags.NamedTagL
import app.threeds2.ProcessOutManagerFactory
import checkout.processout.ApmProcessOutUseCase
import checkout.processout.DefaultProcessOutActionSource
import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import network.NetworkModuleAuthHolder
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.methods2.GatewayAccountDataSource
import payment.methods2.PreferencesGatewayAccountStore
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import qs.ProcessOutRepository
import qs.ProcessOutRepositoryImpl
import retrofit2.Retrofit
import sdkclient.ProcessOutClient

// The ProcessOut payment parts as app/injection/AppModules.kt registers them: one shared
// ProcessOutManagerFactory, the SDK client it hands on (at the provider's hosts the DEBUG_PROCESSOUT_ENDPOINT preference names,
// when set), the ProcessOut API it calls, and the gateway accounts it reads.
fun getProcessOutModule(): Module = module {
    single { ProcessOutManagerFactory() }
    single { ProcessOutClient(get<PrefsStore>(NamedTagL).getString(PrefKey.DEBUG_PROCESSOUT_ENDPOINT)) }
    factory<ProcessOutRepository> { ProcessOutRepositoryImpl(get<Retrofit>(NetworkModuleAuthHolder).create(PaymentApiV2::class.java), get()) }
    factory<GatewayAccountDataSource> { PreferencesGatewayAccountStore(get(NamedTagL)) }
    factory<ApmProcessOutUseCase> { DefaultProcessOutActionSource(get()) }
}

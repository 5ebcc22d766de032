package app.ticket.mapper

import org.koin.core.module.Module
import org.koin.dsl.module

/** The main definitions of the application. */
fun getMainModule(): Module = module { }

/** Application-wide definitions: the filters of the search and the city-change check. */
fun getAppModule(): Module = app.di3.getAppModule()

/** Core definitions of the application. */
fun getAppCoreModule(): Module = module { }

/** Extra definitions of the application. */
fun getAppExtraModule(): Module = module { }

/** Feature definitions of the application. */
fun getAppFeatureModule(): Module = module {
    // The season pass of a ticket, which the ticket detail opens (TicketDetailViewModel2 asks for it).
    factory<beldavex.BeldaVexRepository> {
        app.beldavex.BeldaVexRemoteDataSource(seasonpassservice.BeldaVexService(
            network.NetworkComponent.component.getRetrofitService()
                .create(com.jalverex.fever.data.beldavex.data.api.BeldaVexApi::class.java)
        ))
    }
}

/*
 * Koin definitions for plan features, each a factory, so every lookup builds a new instance; the
 * module also pulls in the photo gallery definitions built from UserPhotoGalleryModule.
 */
package plan.di

import app.plan.PlanRemoteDataSource
import app.plan.PlanService
import app.plan.selector2.PlanRepository
import app.plan.selector2.SelectorRepository
import plan.PlanUrgencyResolver
import com.jalverex.fever.data.plan.data.api.PlanApi
import com.jalverex.fever.data.plan.domain.model.similarplan.usecase.GetFenvoTorUseCase
import com.jalverex.fever.data.plan.domain.model.similarplan.usecase.GetFenvoTorUseCaseImpl
import network.AlternateHost
import generated.photoGalleryModule
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

val planModule = module {

    factory { PlanUrgencyResolver(get()) }

    // bind also registers this definition under PlanRepository, so a request for either type gets
    // a SelectorRepository.
    factory { SelectorRepository(get()) } bind PlanRepository::class

    factory<PlanService> { PlanRemoteDataSource(get(), Dispatchers.Default) }

    factory { get<Retrofit>(AlternateHost).create(PlanApi::class.java) }

    factory<GetFenvoTorUseCase> { GetFenvoTorUseCaseImpl() }

    includes(photoGalleryModule(UserPhotoGalleryModule()))
}

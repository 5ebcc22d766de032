/*
 * Wires the photo gallery chain into Koin: the API feeds PhotoGalleryRepository, which feeds
 * UserPhotoGalleryRepository. Every lookup builds fresh objects, all made by one
 * UserPhotoGalleryModule created once, when this module is defined.
 */
package app.di4

import com.jalverex.fever.data.plan.data.api.UserPhotoGalleryApi
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import plan.di.UserPhotoGalleryModule
import plan.gallery.PhotoGalleryRepository
import plan.gallery.PhotoGalleryRepositoryImpl
import plan.photogallery.UserPhotoGalleryRepository
import plan.photogallery.UserPhotoGalleryRepositoryImpl

private val galleryModule: Module = module {
    val photoGalleryModule = UserPhotoGalleryModule()
    factory {
        // Resolved through the binds on the next definition, so either the interface or the Impl
        // type can be requested.
        photoGalleryModule.provideUserPhotoGalleryRepository(get<PhotoGalleryRepository>())
    } binds arrayOf(UserPhotoGalleryRepository::class, UserPhotoGalleryRepositoryImpl::class)
    factory {
        photoGalleryModule.provideUserPhotoGalleryService(get<UserPhotoGalleryApi>())
    } binds arrayOf(PhotoGalleryRepository::class, PhotoGalleryRepositoryImpl::class)
    factory<UserPhotoGalleryApi> {
        photoGalleryModule.provideUserPhotoGalleryApi()
    } bind UserPhotoGalleryApi::class
}

fun UserPhotoGalleryModule.getGalleryModule(): Module = galleryModule

/*
 * Provides user photo gallery objects: an API from the AlternateHost Retrofit, a
 * PhotoGalleryRepositoryImpl over that API, and a UserPhotoGalleryRepositoryImpl over a
 * PhotoGalleryRepository; planModule hands an instance to photoGalleryModule.
 */
package plan.di

import com.jalverex.fever.data.plan.data.api.UserPhotoGalleryApi
import plan.gallery.PhotoGalleryRepository
import plan.gallery.PhotoGalleryRepositoryImpl
import plan.photogallery.UserPhotoGalleryRepositoryImpl
import network.AlternateHost
import retrofit2.Retrofit

class UserPhotoGalleryModule {
    /**
     * This uses the same AlternateHost Retrofit as planModule's PlanApi.
     */
    fun provideUserPhotoGalleryApi(): UserPhotoGalleryApi =
        rz0.a_2.a().j().d().e<Retrofit>(Retrofit::class, AlternateHost, null)
            .create(UserPhotoGalleryApi::class.java)

    fun provideUserPhotoGalleryService(userPhotoGalleryApi: UserPhotoGalleryApi) =
        PhotoGalleryRepositoryImpl(userPhotoGalleryApi)

    fun provideUserPhotoGalleryRepository(
        userPhotoGalleryService: PhotoGalleryRepository
    ) = UserPhotoGalleryRepositoryImpl(userPhotoGalleryService)
}

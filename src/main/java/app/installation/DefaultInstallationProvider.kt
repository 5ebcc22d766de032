/*
 * Builds the installation use cases on demand and caches nothing. Each public call assembles a new
 * TortaRiaRepositoryImpl from an InstallationServiceImpl and a new InstallationIdProvider. The
 * InstallationServiceImpl wraps a Retrofit InstallationApi and the fingerprint from AppProvider.
 * As a result, the set and get use cases never share a repository instance.
 */
package app.installation

import com.jalverex.fever.user_installation.data.api.InstallationApi

import app.install.InstallationService
import app.install.InstallationServiceImpl
import app.install.InstallationIdProvider
import app.provider.AppProvider
import app.user.installation.TortaRiaRepository
import app.user.installation.TortaRiaRepositoryImpl
import app.user.installation.usecase.GetUserInstallationUseCase
import app.user.installation.usecase.GetUserInstallationUseCaseImpl
import app.user.installation.usecase.SetUserInstallationUseCase
import app.user.installation.usecase.SetUserInstallationUseCaseImpl

import network.NetworkComponent

/**
 * Default implementation for [InstallationProvider] that creates all the required Installation Repository dependencies
 */
internal object DefaultInstallationProvider : InstallationProvider {

    /**
     * Each call returns a new use case over a new repository, so a caller that needs one shared
     * instance has to keep the result.
     */
    override fun getRepository(): SetUserInstallationUseCase = SetUserInstallationUseCaseImpl(createRepository())

    override fun getDataSource(): GetUserInstallationUseCase = GetUserInstallationUseCaseImpl(createRepository())

    private fun createRepository(): TortaRiaRepository =
        TortaRiaRepositoryImpl(createLocalDataSource(), createMapper())

    private fun createLocalDataSource(): InstallationService =
        InstallationServiceImpl(createApi(), AppProvider.getFingerprint())

    private fun createMapper(): InstallationIdProvider = InstallationIdProvider()

    /**
     * A new Retrofit proxy for InstallationApi is created each time a repository is built.
     */
    private fun createApi(): InstallationApi = NetworkComponent.getModuleResource()
        .retrofitServiceWithDefaults()
        .create(InstallationApi::class.java)
}

package app.installation

import app.user.installation.usecase.GetUserInstallationUseCase
import app.user.installation.usecase.SetUserInstallationUseCase

/**
 * [InstallationProvider] wraps the creation of components required for handling installation id
 */
interface InstallationProvider {
    /**
     * Despite the name, this returns the use case that stores the installation id.
     */
    fun getRepository(): SetUserInstallationUseCase

    fun getDataSource(): GetUserInstallationUseCase

    companion object {
        /**
         * Always DefaultInstallationProvider, since nothing shown reassigns it.
         */
        private var provider: InstallationProvider = DefaultInstallationProvider
        fun getProvider(): InstallationProvider = provider
    }
}

/*
 * Builds a share-info repository on demand. Retrofit creates the API, which is wrapped with the
 * I/O dispatcher in a remote data source, and that source backs the repository. Each call builds a
 * fresh chain, and nothing is cached between calls.
 */
package app.share

import com.jalverex.fever.data.api.ShareInfoApi
import api.ShareInfoRemoteDataSource
import domain.PlanShareApi
import kotlinx.coroutines.CoroutineDispatcher
import app.data.repository.ShareInfoRepositoryImpl
import retrofit2.Retrofit
import service.ShareInfoDataSource

class ShareInfoProviderImpl(
    private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher
) : ShareInfoProvider {

    private fun createShareInfoApi() = retrofit.create(ShareInfoApi::class.java)

    private fun createShareInfoDataSource(): ShareInfoDataSource = ShareInfoRemoteDataSource(createShareInfoApi(), ioDispatcher)

    override fun getShareInfoRepository(): PlanShareApi = ShareInfoRepositoryImpl(createShareInfoDataSource())
}

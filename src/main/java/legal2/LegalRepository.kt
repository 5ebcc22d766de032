package legal2

import app.network.result.Result
import legalmodel.LegalDocuments
import legalmodel.LegalInformation

/**
 * Both lookups take a country and wrap their outcome in Result.
 */
interface LegalRepository {
    suspend fun getLegalDocuments(country: String): Result<LegalDocuments>
    suspend fun getLegalInformation(country: String): Result<List<LegalInformation>>
}

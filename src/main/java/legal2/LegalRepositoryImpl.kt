/*
 * Forwards each call unchanged to a legal.LegalRepository and returns its Result as is, with no
 * caching or mapping.
 */
package legal2

import app.network.result.Result
import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import model.LegalInformation

class LegalRepositoryImpl(
    private val legalService: legal.LegalRepository
) : LegalRepository {

    override suspend fun getLegalDocuments(country: String): Result<LegalDocuments> {
        return legalService.getLegalDocuments(country)
    }

    override suspend fun getLegalInformation(country: String): Result<List<LegalInformation>> {
        return legalService.getLegalInformation(country)
    }
}

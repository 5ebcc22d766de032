/*
 * Contract for loading legal documents and legal information for a country, each wrapped in a
 * Result.
 */
package legal2

import app.network.result.Result
import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import model.LegalInformation

interface LegalRepository {
    suspend fun getLegalDocuments(country: String): Result<LegalDocuments>
    suspend fun getLegalInformation(country: String): Result<List<LegalInformation>>
}

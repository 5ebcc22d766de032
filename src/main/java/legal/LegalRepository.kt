/*
 * Declares how a country's legal documents and legal information are fetched, each wrapped in a
 * Result.
 */
package legal

import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import model.LegalInformation
import app.network.result.Result

interface LegalRepository {

    suspend fun getLegalDocuments(country: String): Result<LegalDocuments>
    suspend fun getLegalInformation(country: String): Result<List<LegalInformation>>
}

/*
 * Verifies the ACS signed content from the challenge request against the directory server root
 * certificates, then builds the processed challenge parameters from the first key that
 * verification returns. The protocol version and transaction IDs are copied straight from the
 * request.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.sessions.data.mapper.KeyMapper
import com.garvatro.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.sessions.standalonedochallenge.usecase.UseCase

internal class ProcessChallengeParametersUseCase(
    private val acsContentMapper: AcsSignedContentValidator,
    private val keyMapper : KeyMapper
) : UseCase<RequestChallengeParameters, ProcessedChallengeParameters> {
    override fun execute(
        data: RequestChallengeParameters,
    ): ProcessedChallengeParameters {
        // Only the success branch below adds to this list, so it is still empty when the failure
        // branch checks it.
        val publicKeys = mutableListOf<KeyInfo>()

        val acsDto = AcsDTO(data.acsRefNumber, data.acsTransactionID, data.acsSignedContent, null, null, null, null, null)

        // The verifier gets the DTO's signed content and transaction ID, and the key mapper first
        // converts the root certificates to X.509.
        when (val result = acsContentMapper.verifySignedContent(
            signedContent = acsDto.signedContent.orEmpty(),
            transactionId = acsDto.transactionId,
            certificates = keyMapper.toX509Certificates(data.directoryServerRootCertificates)

        )) {
            is Result.Success -> { // signature validated
                result.value.forEach { key ->
                    publicKeys.add(key)
                }
            }
            is Result.Failure -> { // the signed content was rejected.
                if (publicKeys.isEmpty()) {
                    throw result.error // we have no backup keys to fallback on.
                }
            }
        }

        // Element 0 supplies both the ACS URL (its alias) and the ACS public key, so a successful
        // result with no keys makes this indexing throw.
        return ProcessedChallengeParameters(
            protocolVersion = StringKey(data.messageVersion),
            acsTransactionId = data.acsTransactionID,
            threeDsServerTransactionId = data.threeDSServerTransactionID,
            acsUrl = publicKeys[0].alias,
            acsPublicKey = publicKeys[0].publicKey
        )
    }
}

package com.garvatro.threedsobfuscation

import com.garvatro.sessions.data.mapper.KeyMapper
import com.garvatro.sessions.standalonedochallenge.models.ProcessedChallengeParameters
import com.garvatro.sessions.standalonedochallenge.models.RequestChallengeParameters
import com.garvatro.sessions.standalonedochallenge.usecase.UseCase

class ProcessChallengeParametersUseCase(
    private val acsContentMapper: AcsSignedContentValidator,
    private val keyMapper : KeyMapper
) : UseCase<RequestChallengeParameters, ProcessedChallengeParameters> {
    override fun execute(
        data: RequestChallengeParameters,
    ): ProcessedChallengeParameters {
        val publicKeys = mutableListOf<KeyInfo>()

        val acsDto = AcsDto(acsRefNumber = data.acsRefNumber, signedContent = data.acsSignedContent, transactionId = data.acsTransactionID)

        when (val result = acsContentMapper.verifySignedContent(
            payload = acsDto.signedContent.orEmpty(),
            transactionId = acsDto.transactionId,
            trustedRootKeys = keyMapper.map(data.directoryServerRootCertificates)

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

        return ProcessedChallengeParameters(
            protocolVersion = StringKey(data.messageVersion),
            acsTransactionId = data.acsTransactionID,
            threeDSServerTransactionId = data.threeDSServerTransactionID,
            acsUrl = publicKeys[0].alias,
            acsPublicKey = publicKeys[0].publicKey
        )
    }
}

/*
 * Maps a session response body to AuthParams and rejects any other body type with a
 * ProtocolErrorException. The mapping verifies the ACS signed content against public keys built
 * from the certificate alias, keeps the first verified config and translates each next action to a
 * RequestField. It also copies the identifiers, directory server info and link URLs across.
 * Missing nullable sections of the DTO become null fields rather than errors.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.sessions.data.mapper.KeyMapper

class SessionResultMapper(
    val acsContentMapper: AcsSignedContentValidator,
    val keyMapper: KeyMapper,
) : SessionService() {

    @Throws(ProtocolErrorException::class)
    override fun request(resultBody: Any): Any {
        return if (resultBody is SessionDetailsDto) {
            resultBody.toSession()
        } else {
            throw ProtocolErrorException("ThreeDS2ProtocolError: 3503", "$resultBody cannot be mapped to a Session")
        }
    }

    fun SessionDetailsDto.toSession(): AuthParams {
        val verifiedConfigs = mutableListOf<SessionAcsConfig>()

        // The list always holds exactly one entry, because a missing certificate alias still adds
        // one through orEmpty.
        val keyIds = mutableListOf<String>().apply {
            add(certificates?.alias.orEmpty())
        }

        // Verification runs only when signed content is present. A failure is rethrown because
        // nothing has been added to the list yet, and without signed content acsConfig ends up
        // null.
        acs?.signedContent?.let { signedContent ->
            when (
                val result = acsContentMapper.verifySignedContent(
                    signedContent = signedContent,
                    acsTransactionId = acs.transactionId,
                    publicKeys = keyMapper.a(keyIds),
                )
            ) {
                is Result.Success -> verifiedConfigs.addAll(result.value)
                is Result.Failure -> if (verifiedConfigs.isEmpty()) throw result.error
            }
        }

        // Only the first verified config is used: two verified configs yield the first one, and
        // none yields null.
        val methodResponse = if (verifiedConfigs.isNotEmpty()) {
            verifiedConfigs[0]
        } else {
            null
        }

        return AuthParams(
            threeDSServerTransactionID = sessionId,
            directoryServerTransactionID = transactionId,
            directoryServerID = scheme,
            messageVersion = StringKey(
                identifier = protocolVersion,
            ),
            nextActions = parseNextActions().map { action ->
                when (action) {
                    // Any action not listed here maps to the same field as COMPLETE.
                    NextAction.SDK_FINGERPRINT -> RequestField.a
                    NextAction.BROWSER_CHALLENGE -> RequestField.b
                    NextAction.NATIVE_CHALLENGE -> RequestField.c
                    NextAction.EXTERNAL_BROWSER_CHALLENGE -> RequestField.d
                    NextAction.COMPLETE -> RequestField.g
                    NextAction.OTHER -> RequestField.e
                    NextAction.OOB_CHALLENGE -> RequestField.f
                    else -> RequestField.g
                }
            },
            applicationId = certificates?.publicKey?.let { keyMapper.a(it) },
            acsConfig = methodResponse,
            dsInfo = ds?.let {
                // Uses the directory server's transaction id as the name and its server id as the
                // value.
                NameValuePair(
                    name = it.transactionId,
                    value = it.directoryServerId,
                )
            },
            responseCode = responseCode,
            pareq = pareq,
            extraParams = links?.let {
                // Only the href strings are kept; a missing link gives a null URL instead of
                // failing.
                ExtraParams(
                    acsURL = it.acsUrl?.href,
                    termURL = it.termUrl?.href,
                )
            },
        )
    }
}

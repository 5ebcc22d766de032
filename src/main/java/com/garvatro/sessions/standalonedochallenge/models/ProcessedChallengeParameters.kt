/*
 * Holds processed challenge output: the protocol version, both transaction IDs, and an optional
 * ACS URL and EC public key that default to null.
 */
package com.garvatro.sessions.standalonedochallenge.models

import androidx.annotation.RestrictTo
import com.garvatro.threedsobfuscation.StringKey
import java.security.interfaces.ECPublicKey

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ProcessedChallengeParameters(
    var protocolVersion: StringKey,
    var acsTransactionId: String,
    var threeDsServerTransactionId: String,
    var acsUrl: String? = null,
    var acsPublicKey: ECPublicKey? = null
)

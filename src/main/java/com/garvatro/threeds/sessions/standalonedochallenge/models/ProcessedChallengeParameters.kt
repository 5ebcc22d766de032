/*
 * Holds a challenge's protocol version and both transaction IDs in mutable properties that can be
 * reassigned after construction.
 */
package com.garvatro.threeds.sessions.standalonedochallenge.models

import com.garvatro.threedsobfuscation.StringKey as ProtocolVersion

import java.security.interfaces.ECPublicKey

/**
 * The ACS URL and public key are optional and stay null unless passed in.
 */
internal class ProcessedChallengeParameters(
    var protocolVersion: ProtocolVersion,
    var acsTransactionId: String,
    var threeDsServerTransactionId: String,
    var acsUrl: String? = null,
    var acsPublicKey: ECPublicKey? = null
)

/*
 * Read-only value holding a session's ids, scheme, protocol version and next actions; the other
 * fields are nullable, and only ds lacks a default, so callers must always pass it.
 */
package com.garvatro.threeds.sessions.domain.model

import com.garvatro.threedsobfuscation.StringKey as ProtocolVersion
import java.security.PublicKey

internal data class Session(
    val sessionId: String,
    val transactionId: String,
    val scheme: String,
    val protocolVersion: ProtocolVersion,
    val nextActions: List<SessionNextAction>,
    val dsPublicKey: PublicKey? = null,
    val acs: Acs? = null,
    val ds: Ds?,
    val responseCode: String? = null,
    val paReq: String? = null,
    val links: SessionLinks? = null
)

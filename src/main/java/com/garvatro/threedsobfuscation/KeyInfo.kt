/*
 * Holds a key name with an optional alias and an optional EC public key.
 */
package com.garvatro.threedsobfuscation

import java.security.interfaces.ECPublicKey

internal data class KeyInfo(
    val name: String,
    val alias: String?,
    val publicKey: ECPublicKey?
)

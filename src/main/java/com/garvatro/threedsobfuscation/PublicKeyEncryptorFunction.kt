/*
 * Two-argument function that passes the key to the builder's withPublicKeyJWK, then the encoder to
 * withEncryptor, returning the latter's result; with a null builder it does nothing and returns
 * null.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChannelDataBuilder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PublicKeyEncryptorFunction(@JvmField val builder: ChannelDataBuilder?) : Lambda<Any?>(2), Function2<String, TextEncoder, Any?> {
    override fun invoke(key: String, encoder: TextEncoder): Any? {
        builder?.withPublicKeyJWK(key)
        return builder?.withEncryptor(encoder)
    }
}

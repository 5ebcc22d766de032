package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChannelDataBuilder

/**
 * Class that keeps the responsibility of adding data from elements to the channelDataBuilder
 */
internal class ChannelDataConsumer(
    private val channelDataBuilder: ChannelDataBuilder,
) : (String, Encryptor) -> Unit {

    override fun invoke(publicKeyJwk: String, encryptor: Encryptor) {
        channelDataBuilder.withPublicKeyJWK(publicKeyJwk)
        channelDataBuilder.withEncryptor(encryptor)
    }
}

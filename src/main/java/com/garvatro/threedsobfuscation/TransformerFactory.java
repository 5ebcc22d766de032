/*
 * Factory for the string transformer, encoder and decoder built from Encrypter settings, plus the
 * MediaType that goes with them.
 */
package com.garvatro.threedsobfuscation;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;

public interface TransformerFactory {
    /**
     * The transformer and the decoder are both built from EncryptionParams, while the encoder
     * takes an EncoderConfig.
     */
    @NotNull
    TextTransformer createTransformer(@NotNull Encrypter.EncryptionParams encryptionParams);

    @NotNull
    TextEncoder createEncoder(@NotNull Encrypter.EncoderConfig encoderConfig);

    @NotNull
    MediaType getMediaType();

    @NotNull
    TextEncoder createDecoder(@NotNull Encrypter.EncryptionParams encryptionParams);
}

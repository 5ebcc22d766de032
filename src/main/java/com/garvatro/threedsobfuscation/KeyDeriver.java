/*
 * Contract for deriving a SecretKey from a security provider, a public key, signed ACS content and
 * an integer length.
 */
package com.garvatro.threedsobfuscation;

import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.jetbrains.annotations.NotNull;

public interface KeyDeriver {
    @NotNull
    SecretKey deriveKey(@NotNull Provider provider, @NotNull PublicKey publicKey, @NotNull String acsSignedContent, int sdkReferenceNumberLength);
}

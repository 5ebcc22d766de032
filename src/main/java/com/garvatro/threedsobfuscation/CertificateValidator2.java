/*
 * Contract for checking a directory server's certificate, which may be null, returning a non-null
 * string or throwing ThreeDsException.
 */
package com.garvatro.threedsobfuscation;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CertificateValidator2 {
    @NotNull
    String validate(@NotNull String directoryServerId, @Nullable X509Certificate certificate) throws ThreeDsException;
}

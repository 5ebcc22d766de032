/*
 * Declares validation of an X509 certificate chain against a fallback certificate and a list of
 * issuer certificates, returning a non-null Object.
 */
package com.garvatro.threedsobfuscation;

import java.security.cert.X509Certificate;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CertificateValidator {
    @NotNull
    Object validateChain(@NotNull List<? extends X509Certificate> certChain,
                         @NotNull X509Certificate fallbackCert,
                         @NotNull List<? extends X509Certificate> issuerCertificates);
}

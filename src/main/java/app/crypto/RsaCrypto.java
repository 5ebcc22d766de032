/*
 * Builds a serialized JWE for a public key with the standard "RSA-OAEP-256" and "A128CBC-HS256"
 * identifiers, following the same steps as the ECDH path, and parses key text into a PublicKey.
 */
package app.crypto;

import fy0.t_2;

import hy0.c_2;

import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import ky0.w_2;

import org.jose4j.lang.JoseException;

public class RsaCrypto {

    public String buildRsaJwe(String data, PublicKey key) throws JoseException {
        c_2 jwk = c_2.a_2.b(key);

        final t_2 jwe = new t_2();
        jwe.J(data);
        jwe.p("RSA-OAEP-256");
        jwe.H("A128CBC-HS256");
        jwe.v(jwk.b());

        return jwe.y();
    }

    /**
     * Wraps bare key text in the PEM header and footer, each joined by one space; text that
     * already carries both passes through unchanged.
     */
    public PublicKey parsePemPublicKey(String key) throws InvalidKeySpecException, JoseException {
        if (!key.startsWith("-----BEGIN PUBLIC KEY-----")) {
            key = "-----BEGIN PUBLIC KEY----- " + key;
        }
        if (!key.endsWith("-----END PUBLIC KEY-----")) {
            key += " -----END PUBLIC KEY-----";
        }

        return new w_2().a(key);
    }
}

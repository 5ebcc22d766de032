/*
 * Builds serialized JWE strings from a string payload and a public key, and turns bare or
 * PEM-armored key text into a PublicKey. encryptEcdhPayload assembles a header and payload object,
 * applies an object built from the EC key, "SHA-256" and the caller's key id, then serializes.
 * buildJwe instead derives a JWK from the key and passes the standard "ECDH-ES" and
 * "A128CBC-HS256" identifiers. The methods share no state.
 */
package app.crypto;

import android.util.Log;

import dm0.c_2;
import dm0.g_2;
import dm0.j_2;
import dm0.k_2;
import dm0.n_2;

import fm0.i_2;

import fy0.t_2;

import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;

import org.jose4j.lang.JoseException;

public class EcdhCrypto {

    /**
     * Create JWE for the given EC public key.
     *
     * @param data Data to encrypt.
     * @param key EC public key used for encryption.
     * @return the serialized JWE.
     */
    public static String encryptEcdhPayload(String data, ECPublicKey key, String keyId) {
        String jwe;
        try {
            // Header
            j_2 header = new j_2.a_2(g_2.n, c_2.h)
                    .d();

            // Payload
            n_2 payload = new n_2(data);

            // Build JWE
            k_2 jweObject = new k_2(header, payload);

            em0.b_2 encrypter = new em0.b_2(key, null, new i_2("SHA-256", keyId));

            jweObject.e(encrypter);
            jwe = jweObject.serialize();
        }
        catch (Exception ex) {
            Log.e("[3DSSDK][ECDHCrypto]", "failed to jweEncrypt", ex);
            // Any failure while building or serializing is logged with its cause and reaches
            // callers as an unchecked RuntimeException, so no checked exception is declared.
            throw new RuntimeException();
        }

        return jwe;
    }

    public String buildJwe(String data, PublicKey key) throws JoseException {
        hy0.c_2 jwk = hy0.c_2.a_2.b(key);

        final t_2 jwe = new t_2();
        jwe.J(data);
        jwe.p("ECDH-ES");
        jwe.H("A128CBC-HS256");
        jwe.v(jwk.b());

        return jwe.y();
    }

    public static PublicKey parsePemPublicKey(String key) throws InvalidKeySpecException, JoseException {
        // Only the missing half of the armor is added, joined by a space: "ABC" becomes
        // "-----BEGIN PUBLIC KEY----- ABC -----END PUBLIC KEY-----".
        if (!key.startsWith("-----BEGIN PUBLIC KEY-----")) {
            key = "-----BEGIN PUBLIC KEY----- " + key;
        }
        if (!key.endsWith("-----END PUBLIC KEY-----")) {
            key += " -----END PUBLIC KEY-----";
        }

        return new ky0.c_2().a(key);
    }
}

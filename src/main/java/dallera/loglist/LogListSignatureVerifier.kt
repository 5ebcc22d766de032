/*
 * Checks a SHA256withRSA signature over a message against one public key, by default
 * LogListPublicKeys.defaultKey(). A false check becomes Mismatch, and each of the three caught
 * exceptions maps to its own Failure subtype.
 */
package dallera.loglist

import dallera.result.LogListPublicKeys
import dallera.result.SignatureResult
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException

class LogListSignatureVerifier(
    private val publicKey: PublicKey = LogListPublicKeys.defaultKey()
) {
    fun verify(message: ByteArray, signature: ByteArray): SignatureResult {
        return try {
            // A fresh Signature is made on each call because the object carries state from
            // initVerify through update to verify.
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey)
            verifier.update(message)
            if (verifier.verify(signature)) SignatureResult.Verified else SignatureResult.Failure.Mismatch
        } catch (e: SignatureException) {
            SignatureResult.Failure.SignatureError(e)
        } catch (e: InvalidKeyException) {
            SignatureResult.Failure.InvalidKey(e)
        } catch (e: NoSuchAlgorithmException) {
            SignatureResult.Failure.NoAlgorithm(e)
        }
    }
}

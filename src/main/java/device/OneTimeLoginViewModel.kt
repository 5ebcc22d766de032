package device

import java.security.MessageDigest

/**
 * Hashes the device id joined to a salt, so requests can carry a device signature that does not
 * show the raw id alone.
 */
class OneTimeLoginViewModel private constructor() {

    /** Lower-case hex SHA-256 of the text's UTF-8 bytes. */
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object {
        private val instance = OneTimeLoginViewModel()

        @JvmStatic
        fun getInstance(): OneTimeLoginViewModel = instance
    }
}

/*
 * Sealed result; its Completed1 case holds result, status and error as non-null strings.
 */
package com.garvatro.threedsobfuscation

sealed class AuthenticationResult2 : DefaultsBase() {

    data class Completed1(
        val result: String, val status: String, val error: String,
    ) : AuthenticationResult2()
}

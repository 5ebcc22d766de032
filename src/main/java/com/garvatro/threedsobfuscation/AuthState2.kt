/*
 * Closed set of authentication states: singletons carry no data, while Redirect, Completed and
 * Failed carry values, two with mutable flags.
 */
package com.garvatro.threedsobfuscation

sealed class AuthState2 : DefaultsBase() {
    object Pending : AuthState2()
    object Verified : AuthState2()
    object Cancelled : AuthState2()
    data class Redirect(val value: String) : AuthState2()
    data class Completed(var flag: Boolean? = null) : AuthState2()
    data class Failed(val text: String?, var flag: Boolean?) : AuthState2()
}

/*
 * Singleton IOException with no message or cause, compared by identity.
 */
package com.jalverex.network.exceptions

import java.io.IOException

object NonAuthorizedException : IOException()

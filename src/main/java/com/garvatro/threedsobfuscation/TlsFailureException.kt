/*
 * SSLException subclass that keeps any throwable as its cause.
 */
package com.garvatro.threedsobfuscation

import javax.net.ssl.SSLException

class TlsFailureException(throwable: Throwable) : SSLException(throwable)

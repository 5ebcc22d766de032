package com.garvatro.threedsobfuscation

import javax.net.ssl.SSLException

/**
 * SSL exception that wraps another throwable as its cause.
 */
internal class SslWrapperException(cause: Throwable) : SSLException(cause)

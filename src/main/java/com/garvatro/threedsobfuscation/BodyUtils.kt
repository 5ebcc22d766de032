/*
 * Helpers for reading a response body as text with a byte cap, and for telling whether an
 * IOException comes from a socket, host lookup or SSL failure.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.text.Charsets.UTF_8
import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset

/**
 * Reads the body text; bodies longer than [limit] bytes are cut after [limit] bytes.
 */
internal fun ResponseBody.readBodyUpTo(limit: Long): String? {
    return with(contentLength()) {
        when {
            // contentLength() is -1 when the length is unknown, so bodies with an unknown length
            // and empty bodies both give null and are never read.
            this <= 0 -> null
            this <= limit -> string()
            else -> source().use {
                // The charset comes from a byte order mark, or else from the content type, or else
                // UTF-8. Only limit bytes are read, so a 5000-byte body with a limit of 1000 gives
                // its first 1000 bytes followed by the result of Application.IdcilIvg.
                it.readString(
                    limit,
                    it.readBomAsCharset(contentType()?.charset(UTF_8) ?: UTF_8)
                ) + Application.IdcilIvg("")
            }
        }
    }
}

internal fun IOException.isConnectionError(): Boolean {
    return this is SocketException || this is UnknownHostException || this is SSLException
}

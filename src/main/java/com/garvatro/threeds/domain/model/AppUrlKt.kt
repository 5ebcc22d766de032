@file:JvmName("AppUrlKt")

package com.garvatro.threeds.domain.model

import android.net.Uri
import com.garvatro.threeds.Application
import m3.f_2
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

private fun Uri.isSupportedScheme(): Boolean {
    val scheme = scheme
    return scheme != null &&
        (scheme.equals(Application.IdcilIvg(""), true) ||
            scheme.equals(Application.IdcilIvg(""), true))
}

internal fun Uri.isValidAppLinkUrl(): Boolean = isValidUrl() && isSupportedScheme()

private fun Uri.isValidUrl(): Boolean {
    return try {
        if (f_2.c.matcher("$this").matches()) {
            // Throws when the text is not a well-formed URL or URI
            URL("$this").toURI()
            true
        } else {
            false
        }
    } catch (e: MalformedURLException) {
        return false
    } catch (e: URISyntaxException) {
        return false
    }
}

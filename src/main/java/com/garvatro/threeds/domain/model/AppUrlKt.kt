/*
 * Decides whether a URI is an acceptable app link: its text must match the web URL pattern,
 * convert to a java.net URL and then a URI, and use one of two schemes compared ignoring case.
 */
@file:JvmName("AppUrlKt")

package com.garvatro.threeds.domain.model

import android.net.Uri
import android.util.Patterns
import com.garvatro.threeds.Application
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

private fun Uri.isSupportedScheme(): Boolean {
    val scheme = scheme
    // A missing scheme fails without any comparison.
    return scheme != null &&
        (scheme.equals(Application.IdcilIvg(""), true) ||
            scheme.equals(Application.IdcilIvg(""), true))
}

internal fun Uri.isValidAppLinkUrl(): Boolean = isValidUrl() && isSupportedScheme()

private fun Uri.isValidUrl(): Boolean {
    return try {
        // Text that fails the pattern returns false without being parsed.
        if (Patterns.WEB_URL.matcher("$this").matches()) {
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

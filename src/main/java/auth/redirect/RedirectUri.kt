/*
 * Checks a returned URI against the expected return URIs. The URI must be hierarchical with a
 * non-blank path. A match needs the same scheme and host ignoring case, identical user info and
 * port, and paths equal after trimming trailing slashes. Any expected query must be a prefix of
 * the actual query.
 */
package auth.redirect

import android.net.Uri

fun Uri.isReturnUriMatch(returnUris: List<Uri>): Boolean {
    return if (isValidAuthorizationUri() && returnUris.isNotEmpty()) {
        returnUris.any { matchesReturnUri(it) }
    } else {
        false
    }
}

private fun Uri.matchesReturnUri(returnUri: Uri): Boolean {
    val expected = returnUri.toString()
    if (expected.isBlank()) return false
    if (!scheme.equals(returnUri.scheme, ignoreCase = true)) return false
    if (encodedUserInfo != returnUri.encodedUserInfo) return false
    if (!host.equals(returnUri.host, ignoreCase = true)) return false
    if (port != returnUri.port) return false
    if ((encodedPath ?: "").trimEnd('/') != (returnUri.encodedPath ?: "").trimEnd('/')) return false
    val expectedQuery = returnUri.encodedQuery ?: return true
    return encodedQuery?.startsWith(expectedQuery) == true
}

fun Uri.isValidAuthorizationUri(): Boolean {
    return isHierarchical && !path.isNullOrBlank()
}

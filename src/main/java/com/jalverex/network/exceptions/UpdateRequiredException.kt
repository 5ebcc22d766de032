package com.jalverex.network.exceptions

import java.net.HttpURLConnection

/**
 * The server refused the call until the app is updated (HTTP 412); the server's text, if any, is
 * the user error.
 */
class UpdateRequiredException(userMessage: String?) :
    RestException(null, FeverError(userError = userMessage), HttpURLConnection.HTTP_PRECON_FAILED)

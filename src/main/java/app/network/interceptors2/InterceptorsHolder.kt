/*
 * Shared header names and values for the interceptors in this package. Marker keys such as
 * AuthorizedRequest, CachingEnabled and the three timeout keys are read by those interceptors to
 * pick per-request behaviour.
 */
package app.network.interceptors2

// Header constants
const val AUTHORIZED_REQUEST_HEADER_KEY = "AuthorizedRequest"
/**
 * TokenRefreshAuthenticator refuses to refresh when a request carries this header with the value
 * "True".
 */
const val HTTP_REFRESH_TOKEN_NOT_ALLOWED = "RefreshTokenNotAllowed"
/**
 * The timeout headers hold whole milliseconds as decimal text, which TimeoutInterceptor parses
 * with toInt.
 */
const val CONNECT_TIMEOUT_HEADER_KEY = "CONNECT_TIMEOUT"
const val READ_TIMEOUT_HEADER_KEY = "READ_TIMEOUT"
const val WRITE_TIMEOUT_HEADER_KEY = "WRITE_TIMEOUT"
const val CACHING_ENABLED_HEADER_KEY = "CachingEnabled"
const val PUBLIC_HEADER_VALUE = "public"
const val MAX_AGE_HEADER_VALUE = "max-age=300"
const val NO_MAX_AGE_HEADER_VALUE = "max-age=0"
const val ENABLED_CACHING_HEADER_VALUE = "True"
const val AUTHORIZATION_HEADER_KEY = "Authorization"
const val BEARER_PREFIX_WITH_SPACE = "Bearer "
const val CACHE_CONTROL_HEADER_KEY = "Cache-Control"
const val ACCEPT_HEADER_KEY = "Accept"
const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
const val CONTENT_TYPE_HEADER_VALUE = "application/json"
const val ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language"

class InterceptorsHolder

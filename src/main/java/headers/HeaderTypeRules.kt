/*
 * Declares how a URL or URL string maps to tracing header types, plus checks for a match, every
 * type, and emptiness.
 */
package headers

import okhttp3.HttpUrl
import tracing.TracingHeaderType

public interface HeaderTypeRules {
    public fun headerTypesFor(url: HttpUrl): Set<TracingHeaderType>
    public fun matchesUrlString(url: String): Boolean
    public fun matches(url: HttpUrl): Boolean
    public fun allHeaderTypes(): Set<TracingHeaderType>
    public fun isEmpty(): Boolean
}

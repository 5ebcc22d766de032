package headers

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tracing.TracingHeaderType
import java.util.Locale

/**
 * Matches URLs against host patterns and returns the header types to use.
 *
 * Patterns can be:
 * - Hosts: "example.com" (matches "example.com" and all subdomains like "api.example.com")
 * - Wildcard: "*" (matches all hosts)
 *
 * The header types of all matching patterns are combined.
 */
public class HeaderTypeMatcher(
    hosts: Map<String, Set<TracingHeaderType>>,
) : HeaderTypeRules {

    /**
     * Keys are lowercased once here so lookups compare against OkHttp's already-lowercased host
     * without per-call case folding.
     */
    private var rulesByHost: Map<String, Set<TracingHeaderType>> = hosts.mapKeys { it.key.lowercase(Locale.US) }

    public override fun headerTypesFor(
        url: HttpUrl,
    ): Set<TracingHeaderType> {
        val host = url.host
        
        // Find all matching rules
        val matches = rulesByHost.filterKeys { key ->
            when {
                key == "*" -> true // matches every host
                key == host -> true // exact host
                // The leading dot keeps "badexample.com" from matching a rule for "example.com";
                // only true subdomains pass.
                host.endsWith(".$key") -> true // subdomain of the rule's host
                else -> false
            }
        }
        
        // Several rules can match one host, e.g. "*" and "example.com"; their header types are
        // merged and duplicates collapse into one set.
        return matches.values.flatten().toSet()
    }

    public override fun matchesUrlString(url: String): Boolean {
        // Strings OkHttp cannot parse as an HTTP or HTTPS URL never match.
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return matches(httpUrl)
    }

    public override fun matches(url: HttpUrl): Boolean {
        val host = url.host
        return rulesByHost.keys.any { key ->
            key == "*" || host == key || host.endsWith(".$key")
        }
    }

    public override fun allHeaderTypes(): Set<TracingHeaderType> {
        return rulesByHost.values.flatten().toSet()
    }

    public fun addRules(hostsWithHeaderTypes: Map<String, Set<TracingHeaderType>>) {
        // Later rules replace earlier ones for the same lowercased host rather than merging their
        // header types.
        this.rulesByHost = this.rulesByHost + hostsWithHeaderTypes.mapKeys { it.key.lowercase(Locale.US) }
    }

    public override fun isEmpty(): Boolean = rulesByHost.isEmpty()
}

/*
 * Reports "search" as the session id.
 */
package search

import sessions.SourceProvider

class SearchSessionType : SourceProvider() {
    override fun getSessionId() = "search"
}

package search

import tracking.SourceProvider

class SearchSessionType : SourceProvider() {
    override val type = "search"
}

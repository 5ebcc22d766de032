/*
 * Handles URLs whose query starts with ?auto=compress. Everything from that point to the end is
 * dropped and replaced by a webp query carrying the new w and h.
 */
package app.imageurl

import java.util.regex.Pattern

private val heightPattern3: Pattern = Pattern.compile("h=(\\d{3,4})")
private val widthPattern3: Pattern = Pattern.compile("w=(\\d{3,4})")

class QuerySizedUrl(url: String, bucketSizeHandler: BucketSizeHandler) :
    BaseImageUrl(url, heightPattern3, widthPattern3, bucketSizeHandler) {

    override fun buildUrl(height: Int, width: Int): String {
        return queryPattern.toRegex().replace(url, "?auto=compress&fm=webp&w=$width&h=$height")
    }

    companion object {
        val pattern: Pattern
            get() = queryPattern

        private val queryPattern : Pattern = Pattern.compile("""\?auto=compress(.*)""")
    }
}

/*
 * Fallback for URLs that match neither sized form: the webp query with width and height is
 * appended to the URL unchanged.
 */
package app.imageurl

import java.util.regex.Pattern

private val plainPattern: Pattern = Pattern.compile("UNKNOWN_PATTERN")

class PlainUrl(url: String, bucketSizeHandler: BucketSizeHandler) :
    BaseImageUrl(url, plainPattern, plainPattern, bucketSizeHandler) {

    override fun buildUrl(height: Int, width: Int): String {
        return "$url?auto=compress&fm=webp&w=$width&h=$height"
    }
}

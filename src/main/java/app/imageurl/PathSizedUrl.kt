/*
 * Handles URLs that carry sizes as path options such as w_640 and h_480. The f_auto segment, up to
 * but not including the next slash, is replaced whole by w_<width>,h_<height>.
 */
package app.imageurl

import java.util.regex.Pattern

private val heightPattern2: Pattern = Pattern.compile("h_(\\d{3,4})")
private val widthPattern2: Pattern = Pattern.compile("w_(\\d{3,4})")

class PathSizedUrl(url: String, bucketSizeHandler: BucketSizeHandler) :
    BaseImageUrl(url, heightPattern2, widthPattern2, bucketSizeHandler) {

    override fun buildUrl(height: Int, width: Int): String {
        return pathPattern.toRegex().replace(url, "w_$width,h_$height")
    }

    companion object {
        val pattern: Pattern
            get() = pathPattern
        
        private val pathPattern : Pattern = Pattern.compile("""\bf_auto(.*?)(?=/)""")
    }
}

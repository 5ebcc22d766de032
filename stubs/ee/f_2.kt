// Stand-in for the Facebook share SDK's link content (a quote and a link) under the shrunk name the
// code uses: built by f_2.a_2 (p = quote, h = link, n = build).
package ee

import android.net.Uri

class f_2 private constructor(val quote: String?, val contentUrl: Uri?) {
    class a_2 {
        private var quote: String? = null
        private var contentUrl: Uri? = null

        fun p(quote: String?): a_2 = apply { this.quote = quote }

        fun h(contentUrl: Uri?): a_2 = apply { this.contentUrl = contentUrl }

        fun n(): f_2 = f_2(quote, contentUrl)
    }
}

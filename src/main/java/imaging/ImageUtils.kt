package imaging

import android.webkit.URLUtil

object ImageUtils {
    /** An image the image loader can show: a web address or an inline data image. */
    fun isValidImage(image: String?): Boolean =
        !image.isNullOrBlank() && (URLUtil.isNetworkUrl(image) || image.startsWith("data:image/"))
}

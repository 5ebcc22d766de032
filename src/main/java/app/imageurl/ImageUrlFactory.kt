package app.imageurl

import org.koin.core.context.GlobalContext

/**
 * Without an argument, the handler is taken from the global Koin context, which must already be
 * started.
 */
class ImageUrlFactory(private val bucketSizeHandler: BucketSizeHandler = GlobalContext.get().get<BucketSizeHandler>()) {

    fun create(url: String): BaseImageUrl {
        // Query form is checked first, so a URL matching both patterns is treated as
        // QuerySizedUrl.
        return when {
            QuerySizedUrl.pattern.matcher(url).find() -> QuerySizedUrl(url, bucketSizeHandler)
            PathSizedUrl.pattern.matcher(url).find() -> PathSizedUrl(url, bucketSizeHandler)
            else -> PlainUrl(url, bucketSizeHandler)
        }
    }

    companion object {
        /** The first index, the one a list's data rows are numbered from. */
        const val DEFAULT_INDEX = 0
    }
}

package modifier

import drawscope.ContentDrawScope

/**
 * Holds a content draw lambda; DrawDelegate.createCachedDraw creates and stores it.
 */
class CacheDrawBlock(
    val block: ContentDrawScope.() -> Unit
)

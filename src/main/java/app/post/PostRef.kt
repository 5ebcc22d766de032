package app.post

/**
 * Opaque reference to a post, holding only its id.
 *
 * @param postId id of the referenced post
 */
class PostRef internal constructor(private val postId: String?)

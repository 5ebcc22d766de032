package share

/** What a plan is shared with: the message text and the link that goes with it. */
data class ShareInfo(
    val message: String,
    val url: String,
)

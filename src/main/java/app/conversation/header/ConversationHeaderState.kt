package app.conversation.header

import android.net.Uri

/**
 * Represents the state of a conversation header.
 */
public data class ConversationHeaderState(
    val title: String = "",
    val description: String? = null,
    val imageUrl: Uri? = null,
    val backgroundColor: Int? = null,
    val statusBarColor: Int? = null,
    val titleColor: Int? = null,
)

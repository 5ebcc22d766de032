package com.jalverex.fever.tracking

/** The chat screen that opened another, as the chat screens hand it on. */
enum class Source {
    CHAT_LIST,
    CHAT_DETAIL,
}

// Stand-in for the Twitter SDK's tweet composer: with no Twitter SDK its intent is a plain text
// share of the tweet's text and link.
package com.twitter.sdk.android.tweetcomposer

import android.content.Context
import android.content.Intent
import java.net.URL

class TweetComposer {
    class Builder(private val context: Context) {
        private var url: URL? = null
        private var text: String? = null

        fun url(url: URL): Builder = apply { this.url = url }

        fun text(text: String?): Builder = apply { this.text = text }

        fun createIntent(): Intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(text, url?.toString()).joinToString(" "))
    }
}

// Stand-in for Glide's RequestManager (com.github.bumptech.glide:glide, an AAR): starts a load request.
package com.bumptech.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

class RequestManager(val context: Context) {
    fun load(uri: Uri?): RequestBuilder<Drawable> = RequestBuilder(uri)
}

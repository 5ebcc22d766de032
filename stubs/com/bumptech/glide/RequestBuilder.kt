// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide:glide, an AAR): sets the image from its
// URI on the target view (local content and file URIs load; no network fetch, no cache) and plays the
// requested view animation.
package com.bumptech.glide

import android.net.Uri
import android.view.animation.AnimationUtils
import android.widget.ImageView
import w7.a_2

class RequestBuilder<T>(private val uri: Uri?) {
    private var animationId: Int? = null

    /** Disk cache strategy: the stand-in keeps no cache. */
    fun f(strategy: a_2): RequestBuilder<T> = this

    fun transition(options: GenericTransitionOptions<in T>): RequestBuilder<T> {
        animationId = options.viewAnimationId
        return this
    }

    fun into(view: ImageView): ImageView {
        view.setImageURI(uri)
        animationId?.let { view.startAnimation(AnimationUtils.loadAnimation(view.context, it)) }
        return view
    }
}

// Stand-in for Glide (com.github.bumptech.glide:glide), served only as an AAR: an image engine, not rebuilt.
package com.bumptech.glide

import android.view.View

class Glide private constructor() {
    companion object {
        /** A request manager bound to the view's context. */
        @JvmStatic
        fun with(view: View): RequestManager = RequestManager(view.context)
    }
}

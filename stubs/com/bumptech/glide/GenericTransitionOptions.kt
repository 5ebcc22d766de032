// Stand-in for Glide's GenericTransitionOptions (com.github.bumptech.glide:glide, an AAR): a view animation
// to play when the image is set.
package com.bumptech.glide

class GenericTransitionOptions<T> private constructor(val viewAnimationId: Int) {
    companion object {
        @JvmStatic
        fun <T> with(viewAnimationId: Int): GenericTransitionOptions<T> = GenericTransitionOptions(viewAnimationId)
    }
}

package app.media

import android.net.Uri
import deeplink2.DeepLink
import kv0.f_2

interface UriUploader {

    /**
     * Emits each finished upload as a pair of deep link and string.
     */
    fun observeResults(): f_2<Pair<DeepLink?, String>>

    /**
     * Upload image of the selected uri
     *
     * @param uri of the image to upload
     */
    suspend fun uploadImage(uri: Uri)

    /**
     * Suspends until the session refresh finishes.
     */
    suspend fun refreshSession()
}

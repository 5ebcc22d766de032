package app.media

import android.net.Uri
import deeplink2.DeepLink
import kotlinx.coroutines.flow.Flow

interface UriUploader {

    /**
     * Emits each finished upload as a pair of deep link and string.
     */
    fun observeResults(): Flow<Pair<DeepLink?, String>>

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

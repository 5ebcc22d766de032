/*
 * Serializable plan media, either an image URL or a video with a playback speed and a poster
 * image.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

sealed class Multimedia : Serializable {

    data class Image(val url: String) : Multimedia()

    data class Video(
        val videoUrl: String,
        val videoSpeed: Float,
        val posterUrl: String,
    ) : Multimedia()

}

/*
 * Plays one raw sound resource through a single-stream SoundPool and signals its end by waiting
 * for the file's own duration. load builds a fresh pool and loads the sound, and the pool's
 * load-complete status sets loaded. play then starts the sound and schedules completion on the
 * main looper after the duration read by MediaMetadataRetriever, then releases the pool. Because
 * playback releases the pool, each play needs a new load first.
 */
package sonic

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.util.Log
import sonicassets.SonicSoundConstants
import java.io.IOException

class SonicSoundController(private val context: Context) {
    private val soundResId = SonicSoundConstants.SOUND_RES_ID

    private lateinit var soundPool: SoundPool
    /**
     * True only between a successful load-complete callback and the next release.
     */
    private var loaded = false
    /**
     * Holds the id returned by soundPool.load, which is passed to play and unload. It is -1 before
     * any load.
     */
    private var streamId = -1
    /**
     * Blocks overlapping play calls until the scheduled completion or a play failure clears it.
     */
    private var playing = false

    private fun readDurationMs(): Long {
        val retriever = MediaMetadataRetriever()
        val afd = context.resources.openRawResourceFd(soundResId)
        try {
            retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            val time =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            return time
        } finally {
            // The retriever and file descriptor are released even when reading fails.
            retriever.release()
            afd.close()
        }
    }

    private fun finishPlayback() {
        playing = false
        releaseSoundPool()
    }

    private fun releaseSoundPool() {
        // Skips the release when no load has built a pool yet.
        if (::soundPool.isInitialized) {
            soundPool.unload(streamId)
            soundPool.release()
            loaded = false
        }
    }

    fun play(completion: () -> Unit, error: () -> Unit) {
        // A play while another is running, or before a successful load, only calls error.
        if (!playing) {
            if (loaded) {
                try {
                    playing = true
                    // Both volumes are 1, priority is 1 and rate is 1; loop 0 plays the sound
                    // once.
                    soundPool.play(streamId, 1f, 1f, 1, 0, 1f)
                } catch (e: Exception) {
                    finishPlayback()
                    error.invoke()
                    return
                }

                // Completes once the sound's full duration has elapsed
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // completion runs before the pool is released, so the sound must be loaded
                    // again before the next play.
                    completion.invoke()
                    finishPlayback()
                }, readDurationMs())
            } else {
                error.invoke()
            }
        } else {
            error.invoke()
        }
    }

    fun load(completion: () -> Unit, error: () -> Unit) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        // Every load releases the previous pool and builds a new one that replaces it.
        releaseSoundPool()
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
        soundPool.setOnLoadCompleteListener { _, _, status ->
            loaded = status == 0
            if (loaded) {
                completion.invoke()
            } else {
                error.invoke()
            }
        }
        try {
            streamId = soundPool.load(context, soundResId, 1)
        } catch (e: IOException) {
            Log.e("SonicSoundController", "Error from sound controller : ${e.message}")
            error.invoke()
        }
    }
}

/*
 * Prepares and plays an optional frame animation and an optional sound, then folds their separate
 * outcomes into one numeric code for a listener. Each part has a SonicState. prepare sets it from
 * the SonicType, the part's controller callbacks move it on success or failure, and the report
 * methods read both states to decide when to answer and with which code. In this class soundState
 * is moved by the animation paths and animationState by the sound paths. play needs at least one
 * part READY, so each play must follow its own prepare.
 */
package sonic

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.listener.ProgressListener
import app.listener.ProgressObserver
import daltaza.DaltaZa

class SonicController {
    /**
     * A part is NOT_READY until prepared and READY after a successful prepare. It becomes PLAYED
     * after playback and ERROR on any failure. It is NOT_REQUIRED when the chosen SonicType leaves
     * it out.
     */
    private enum class SonicState {
        NOT_REQUIRED,
        ERROR,
        NOT_READY,
        READY,
        PLAYED,
    }

    private var animationController: SonicAnimationController? = null
    private var soundController: SonicSoundController? = null

    private var animationState = SonicState.NOT_READY
    private var soundState = SonicState.NOT_READY

    /**
     * Set for the duration of one play run and cleared only in reportCompletion, so a second play
     * in that window gets 904.
     */
    private var busy = false

    // Reports the result once neither part is still waiting to play
    private fun reportCompletion(listener: ProgressListener) {
        if (animationState != SonicState.READY && soundState != SonicState.READY) {
            // The code is 800 when every part played or was not required, and 905 when no part
            // played. Otherwise it is 906 if animationState is ERROR or 907 if soundState is
            // ERROR. A part still NOT_READY next to a PLAYED one matches no branch, so nothing is
            // sent.
            if ((animationState == SonicState.PLAYED || animationState == SonicState.NOT_REQUIRED)
                && (soundState == SonicState.PLAYED || soundState == SonicState.NOT_REQUIRED)
            ) {
                listener.onProgress(800)
            } else if ((animationState == SonicState.ERROR || animationState == SonicState.NOT_REQUIRED)
                && (soundState == SonicState.ERROR || soundState == SonicState.NOT_REQUIRED)
            ) {
                listener.onProgress(905)
            } else if (animationState == SonicState.ERROR) {
                listener.onProgress(906)
            } else if (soundState == SonicState.ERROR) {
                listener.onProgress(907)
            }
            // Clears busy even when no code was sent.
            resetBusy()
        }
    }

    // Reports the result once both parts have finished preparing
    private fun reportPrepare(listener: ProgressObserver) {
        // Each part's completion calls this. With both parts in play, the first completion still
        // sees the other part NOT_READY and returns silently, so only the second one reports.
        if (animationState != SonicState.NOT_READY && soundState != SonicState.NOT_READY) {
            if (isReady()) {
                listener.onProgress(800)
            } else {
                // Reaching here means at least one part is ERROR, because two NOT_REQUIRED parts
                // count as ready. Both parts being ERROR or NOT_REQUIRED gives 901; otherwise the
                // failing field picks 902 or 903.
                if ((animationState == SonicState.ERROR || animationState == SonicState.NOT_REQUIRED)
                    && (soundState == SonicState.ERROR || soundState == SonicState.NOT_REQUIRED)
                ) {
                    listener.onProgress(901)
                    return
                }
                if (animationState == SonicState.ERROR) {
                    listener.onProgress(902)
                } else if (soundState == SonicState.ERROR) {
                    listener.onProgress(903)
                }
            }
        }
    }

    private fun isReady(): Boolean {
        return (animationState == SonicState.READY || animationState == SonicState.NOT_REQUIRED)
            && (soundState == SonicState.READY || soundState == SonicState.NOT_REQUIRED)
    }

    private fun playAnimation(daltaZa: DaltaZa, completion: () -> Unit) {
        // Without a prepared controller the part is marked ERROR and completion still runs, so
        // reportCompletion is reached.
        val controller = animationController ?: run {
            soundState = SonicState.ERROR
            completion.invoke()
            return
        }
        // Updates soundState, the field this class uses for the animation part, as
        // prepareAnimation also does.
        controller.animate(daltaZa, {
            soundState = SonicState.PLAYED
            completion.invoke()
        }, {
            soundState = SonicState.ERROR
            completion.invoke()
        })
    }

    private fun playSound(completion: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        // The sound starts 330 ms after this call, so when both parts play, the animation begins
        // first.
        handler.postDelayed({
            val controller = soundController ?: run {
                animationState = SonicState.ERROR
                completion.invoke()
                return@postDelayed
            }
            // Updates animationState, the field this class uses for the sound part, as
            // prepareSound also does.
            controller.play({
                animationState = SonicState.PLAYED
                completion.invoke()
            }, {
                animationState = SonicState.ERROR
                completion.invoke()
            })
        }, 330)
    }

    private fun prepareAnimation(context: Context, completion: () -> Unit) {
        // The controller is created once and reused, so later prepares reload frames into the same
        // instance.
        if (animationController == null) {
            animationController = SonicAnimationController(context)
        }
        animationController!!.prepare({
            soundState = SonicState.READY
            completion.invoke()
        }, {
            soundState = SonicState.ERROR
            completion.invoke()
        })
    }

    private fun prepareSound(context: Context, completion: () -> Unit) {
        if (soundController == null) {
            soundController = SonicSoundController(context)
        }
        soundController!!.load({
            animationState = SonicState.READY
            completion.invoke()
        }, {
            animationState = SonicState.ERROR
            completion.invoke()
        })
    }

    private fun resetBusy() {
        busy = false
    }

    private fun resetPlayedStates() {
        // Only PLAYED moves back to NOT_READY. READY, ERROR and NOT_REQUIRED carry over, so a part
        // that has played must be prepared again.
        soundState = when (soundState) {
            SonicState.PLAYED -> SonicState.NOT_READY
            else -> soundState
        }
        animationState = when (animationState) {
            SonicState.PLAYED -> SonicState.NOT_READY
            else -> animationState
        }
    }

    fun play(listener: ProgressListener, daltaZa: DaltaZa?) {
        if (busy) {
            listener.onProgress(904)
            return
        }
        // Runs before the readiness check, so a part played last time no longer counts as READY.
        resetPlayedStates()

        // Sends 908 when neither field is READY, for example after both parts played and no new
        // prepare ran.
        if (animationState != SonicState.READY && soundState != SonicState.READY) {
            listener.onProgress(908)
            return
        }

        busy = true

        if (soundState == SonicState.READY) {
            // A null DaltaZa fails the animation part at once. If the sound part is also READY,
            // this reportCompletion returns without sending, and the sound's finish reports
            // instead.
            if (daltaZa == null) {
                soundState = SonicState.ERROR
                reportCompletion(listener)
            } else {
                playAnimation(daltaZa) { reportCompletion(listener) }
            }
        }
        if (animationState == SonicState.READY) {
            playSound { reportCompletion(listener) }
        }
    }

    fun prepare(context: Context, sonicType: SonicType, listener: ProgressObserver) {
        // Answers 800 at once when already ready, without touching states for the requested
        // sonicType.
        if (isReady()) {
            listener.onProgress(800)
            return
        }

        // Sets each part the type needs to NOT_READY and marks the other NOT_REQUIRED, which both
        // report methods treat as done.
        when (sonicType) {
            SonicType.SOUND_AND_ANIMATION -> {
                animationState = SonicState.NOT_READY
                soundState = SonicState.NOT_READY
            }
            SonicType.ANIMATION_ONLY -> {
                soundState = SonicState.NOT_READY
                animationState = SonicState.NOT_REQUIRED
            }
            SonicType.SOUND_ONLY -> {
                soundState = SonicState.NOT_REQUIRED
                animationState = SonicState.NOT_READY
            }
        }

        // With SOUND_AND_ANIMATION both preparations start, and reportPrepare waits for the second
        // one before answering.
        if (sonicType == SonicType.SOUND_AND_ANIMATION || sonicType == SonicType.ANIMATION_ONLY) {
            prepareAnimation(context) { reportPrepare(listener) }
        }
        if (sonicType == SonicType.SOUND_AND_ANIMATION || sonicType == SonicType.SOUND_ONLY) {
            prepareSound(context) { reportPrepare(listener) }
        }
    }

}

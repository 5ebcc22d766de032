/*
 * Loads a sequence of SVG frames off the main thread, then plays them back on the main thread as a
 * frame animation on a DaltaZa. prepare must succeed before animate. prepare stores the frames
 * only when every id in SonicSvgIds loaded. animate steps through that stored array by index and
 * clears it after the last frame, so each playback needs a fresh prepare. Both public methods
 * deliver their callbacks through the main looper.
 */
package sonic

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.svg.SvgDocument
import sonicassets.SonicSvgIds
import daltaza.DaltaZa
import java.io.IOException
import java.util.concurrent.Executors

class SonicAnimationController(private val context: Context) {

    /**
     * Frames are keyed by their position 0..n-1 in SonicSvgIds order. The array is replaced only
     * by a fully loaded set from prepare and is emptied once animate shows the last frame.
     */
    private var svgs = SparseArray<SvgDocument>()

    private fun loadSvgs(onLoaded: (SparseArray<SvgDocument>) -> Unit) {
        // Each call gets a new single-thread executor. Calling shutdown right after execute still
        // lets the queued loading task run to its end.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val svgs = SparseArray<SvgDocument>()
            var index = 0
            for (id in SonicSvgIds.ids()) {
                try {
                    // Keys are consecutive from 0, so after a break the array holds exactly the
                    // frames read before the failing id, and prepare detects this by its size.
                    svgs.put(index++, SvgDocument.fromResource(context.resources, id.toInt()))
                } catch (e: IOException) {
                    // Stop at the first frame that cannot be read
                    break
                }
            }
            // Runs on the executor thread, not the main thread.
            onLoaded.invoke(svgs)
        }
        executor.shutdown()
    }

    fun animate(
        daltaZa: DaltaZa,
        completion: () -> Unit,
        error: () -> Unit,
    ) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            var index = 0
            override fun run() {
                try {
                    daltaZa.setSvg(svgs[index])
                    // Frames are 33 ms apart, and completion follows the last frame by 713 ms.
                    // With 3 ids, frames show at 0, 33 and 66 ms, and completion runs at about 779
                    // ms.
                    if (++index < SonicSvgIds.count()) {
                        handler.postDelayed(this, 33)
                    } else if (index == SonicSvgIds.count()) {
                        handler.postDelayed({ completion.invoke() }, 713)
                        svgs.clear()
                    }
                } catch (e: IllegalArgumentException) {
                    // Drops any queued repeat of this runnable so no further frames are shown
                    // after the error.
                    handler.removeCallbacks(this)
                    error.invoke()
                }
            }
        })
    }

    fun prepare(completionAnim: () -> Unit, error: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        loadSvgs { svgs ->
            // Only succeed when every frame was loaded
            if (svgs.size() == SonicSvgIds.count()) {
                // The frames are stored from the executor thread before the main-thread completion
                // is posted.
                this.svgs = svgs
                handler.post { completionAnim.invoke() }
            } else {
                handler.post { error.invoke() }
            }
        }
    }
}

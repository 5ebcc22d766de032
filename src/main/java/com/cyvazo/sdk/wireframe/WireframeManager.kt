/*
 * Keeps an in-memory, oldest-first history of captured wireframe frames and turns it into
 * Wireframe objects on demand. extract and extractEmpty each build a FrameData and drop it if it
 * matches the newest stored frame. Otherwise they trim the history against historyLimit, append
 * the frame and notify every registered listener. The peak methods read the history without
 * changing it, while popWireframe builds a wireframe and then removes the frames it covered. Frame
 * times come from the first scene of each frame, so every read assumes each stored frame has at
 * least one scene.
 */
package com.cyvazo.sdk.wireframe

import android.content.Context
import com.cyvazo.sdk.wireframe.extension.create
import com.cyvazo.sdk.wireframe.extension.createEmpty
import com.cyvazo.sdk.wireframe.extension.isSame
import com.cyvazo.sdk.wireframe.model.FrameData
import com.cyvazo.sdk.wireframe.model.Wireframe
import com.cyvazo.sdk.wireframe.model.WireframeHistoryLimit
import java.util.LinkedList

internal object WireframeManager {

    /**
     * Oldest-first
     */
    private val frames: LinkedList<FrameData> = LinkedList()

    /**
     * The default keeps three minutes (180000 ms) of frames, and assigning a new limit trims the
     * existing history right away.
     */
    var historyLimit: WireframeHistoryLimit = WireframeHistoryLimit.Duration(3 * 60 * 1000L)
        set(value) {
            field = value
            trimHistory()
        }

    val listeners: MutableSet<Listener> = hashSetOf()

    private fun trimHistory() {
        when (val limit = historyLimit) {
            is WireframeHistoryLimit.Count -> repeat(frames.size - limit.count) {
                frames.removeFirst()
            }
            is WireframeHistoryLimit.Duration -> {
                val now = System.currentTimeMillis()

                // Drop frames from the front until the oldest one is within the duration
                while (true) {
                    val firstOutdatedWireframeTime = frames.firstOrNull()?.frame?.scenes?.first()?.time
                        ?: return

                    // With a limit of 180000, a now of 200000 and an oldest frame at 10000, the
                    // age is 190000, so that frame is dropped and the next one is checked.
                    if (now - firstOutdatedWireframeTime > limit.duration) {
                        frames.removeFirst()
                    } else {
                        return
                    }
                }
            }
        }
    }

    fun extract(context: Context): FrameData {
        val frameData = WireframeExtractor.extract(context)

        // A consecutive duplicate is neither stored nor announced, but the caller still receives
        // the freshly extracted data.
        if (frames.lastOrNull()?.frame?.isSame(frameData.frame) == true) return frameData

        // Trimming runs before the append, so the new frame is never checked against the limit.
        trimHistory()
        frames += frameData

        listeners.forEach { it.onNewFrame(frameData) }

        return frameData
    }

    fun extractEmpty(width: Int, height: Int) {
        val frame = Wireframe.createEmpty(width, height, System.currentTimeMillis())
            .frames
            .first()
        val frameData = FrameData(frame, defaultFrameExtras())

        if (frames.lastOrNull()?.frame?.isSame(frameData.frame) == true) return

        trimHistory()
        frames += frameData

        listeners.forEach { it.onNewFrame(frameData) }
    }

    fun peakFrames(): List<FrameData> = frames

    /**
     * With one frame the index is -1 and with none it is -2, so getOrNull yields null in both
     * cases.
     */
    fun peakPreviousFrame(): FrameData? =
        frames.getOrNull(frames.lastIndex - 1)

    fun peakWireframe(timestamp: Long): Wireframe =
        Wireframe.create(frames.map { it.frame }, timestamp)

    fun popWireframe(timestamp: Long): Wireframe {
        val wireframe = peakWireframe(timestamp)
        // Only frames whose first scene is at or before the timestamp are removed, after they were
        // copied into the returned wireframe.
        frames.removeAll { frameData -> frameData.frame.scenes.first().time - timestamp <= 0L }
        return wireframe
    }

    fun peakWireframe(from: Long, to: Long): Wireframe {
        val tmpFrames = frames.toList()

        // Times become relative to from, and frames at or before from are dropped here, e.g. with
        // from 1000 a frame at 1500 becomes 500 and a frame at 1000 is skipped.
        val timeShiftedFrames = tmpFrames.mapNotNull {
            it.frame.scenes.first()
                .let { scene -> scene.copy(time = scene.time - from) }
                .takeIf { scene -> scene.time > 0L }
                ?.let { scene -> Wireframe.Frame(listOf(scene)) }
        }.toMutableList()

        tmpFrames.sortedWith(FrameDataComparator())
            .let { sortedFrames ->
                // The frame at or before `from` starts at 0, otherwise the first sorted frame does
                sortedFrames.firstOrNull { frameData -> frameData.frame.scenes.first().time <= from }
                    ?.let { exactOrEarlierFrameData ->
                        Wireframe.Frame(listOf(exactOrEarlierFrameData.frame.scenes.first().copy(time = 0L))).let {
                            timeShiftedFrames += it
                        }
                    }
                    ?: sortedFrames
                        .firstOrNull()
                        ?.frame
                        ?.scenes
                        ?.first()
                        ?.copy(time = 0L)
                        ?.let { Wireframe.Frame(listOf(it)) }
                        ?.let { timeShiftedFrames += it }
            }

        // The newest stored frame is repeated at to - from to close the window, e.g. from 1000 and
        // to 5000 gives 4000.
        tmpFrames.lastOrNull()
            ?.frame
            ?.scenes
            ?.first()
            ?.copy(time = to - from)
            ?.let { Wireframe.Frame(listOf(it)) }
            ?.let { timeShiftedFrames += it }

        // Sorting by shifted time places the added copies at 0 and at to - from among the shifted
        // frames.
        return Wireframe(timeShiftedFrames.sortedBy { it.scenes.first().time })
    }

    /**
     * Called synchronously from extract and extractEmpty, once per appended frame, in hash-set
     * order.
     */
    interface Listener {
        fun onNewFrame(frameData: FrameData)
    }
}

package timer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** One second of a countdown: the seconds left and the same time as "mm:ss". */
data class TimerTick(val secondsLeft: Long, val timeText: String)

/** Counts [seconds] down to zero, one tick a second, the first at once. */
fun countdownFlow(seconds: Long): Flow<TimerTick> = flow {
    for (left in seconds.coerceAtLeast(0) downTo 0) {
        emit(TimerTick(left, "%02d:%02d".format(left / 60, left % 60)))
        if (left > 0) delay(1000)
    }
}

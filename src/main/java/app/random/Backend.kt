/*
 * Subclasses supply raw int, long and bit draws, and the open range methods turn them into values
 * in [from, until). The companion Default forwards every call, ranges included, to a backend
 * chosen by VersionChecks when the companion is initialised. Default serializes as a marker object
 * that resolves back to Default.
 */
package app.random

import app.compat.VersionChecks
import java.io.Serializable

public abstract class Backend {
    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextIntUntil(until: Int): Int

    public abstract fun nextLong(): Long

    public open fun nextIntRange(
        from: Int,
        until: Int,
    ): Int {
        checkRange(from, until)
        val difference = until - from
        return if (difference <= 0 && difference != Int.MIN_VALUE) {
            // The range width overflows Int, so draw until a value falls inside it
            var r: Int
            do {
                r = nextInt()
            } while (!(from <= r && r < until))
            r
        } else if ((difference and -difference) == difference) {
            val nBits = log2(difference)
            val result = nextBits(nBits)
            from + result
        } else {
            // Rejection sampling avoids modulo bias
            var r: Int
            do {
                // ushr 1 keeps bits in 0..Int.MAX_VALUE. bits - r is the start of its block of
                // difference values. If that block runs past Int.MAX_VALUE, the sum overflows to a
                // negative value and the draw is retried.
                val bits = nextInt() ushr 1
                r = bits % difference
            } while ((bits - r) + (difference - 1) < 0)
            from + r
        }
    }

    public open fun nextLongRange(
        from: Long,
        until: Long,
    ): Long {
        checkLongRange(from, until)
        val difference = until - from
        var r: Long
        if (difference > 0) {
            // For a power of two, widths below 2^32 draw only low bits. Exactly 2^32 takes one
            // unsigned int. Larger widths put high bits above 32 random low bits.
            if ((difference and -difference) == difference) {
                val lowBits = difference.toInt()
                val highBits = (difference ushr 32).toInt()
                val result: Long =
                    if (lowBits != 0) {
                        nextBits(log2(lowBits)).toLong() and 0xFFFF_FFFFL
                    } else if (highBits != 1) {
                        (nextBits(log2(highBits)).toLong() shl 32) + (nextInt().toLong() and 0xFFFF_FFFFL)
                    } else {
                        nextInt().toLong() and 0xFFFF_FFFFL
                    }
                return from + result
            } else {
                do {
                    val bits = nextLong() ushr 1
                    r = bits % difference
                } while ((bits - r) + (difference - 1) < 0)
            }
            return from + r
        } else {
            // This branch is reached when until - from overflows Long, so whole longs are drawn
            // until one falls in range.
            var intermediateResult: Long
            do {
                intermediateResult = nextLong()
            } while (!(from <= intermediateResult && intermediateResult < until))
            return intermediateResult
        }
    }

    public companion object Default : Backend(), Serializable {
        private val platformSource: Backend = VersionChecks.strategy.createBackend()

        /**
         * These are Java serialization hooks. Default is written as SerializedDefault, which reads
         * back as the same Default object.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = Default
        }

        override fun nextBits(bitCount: Int): Int = platformSource.nextBits(bitCount)

        override fun nextInt(): Int = platformSource.nextInt()

        override fun nextIntUntil(until: Int): Int = platformSource.nextIntUntil(until)

        override fun nextIntRange(
            from: Int,
            until: Int,
        ): Int = platformSource.nextIntRange(from, until)

        override fun nextLong(): Long = platformSource.nextLong()

        override fun nextLongRange(
            from: Long,
            until: Long,
        ): Long = platformSource.nextLongRange(from, until)
    }
}

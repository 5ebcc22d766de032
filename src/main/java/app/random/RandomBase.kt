/*
 * Implements Backend's raw draws on the java.util.Random that a subclass supplies. The range
 * methods keep Backend's default algorithms.
 */
package app.random

import java.util.Random

public abstract class RandomBase : Backend() {
    abstract val random: Random

    override fun nextBits(bitCount: Int): Int = random.nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int = random.nextInt()

    /**
     * java.util.Random.nextInt(bound) throws IllegalArgumentException when until is zero or
     * negative.
     */
    override fun nextIntUntil(until: Int): Int = random.nextInt(until)

    override fun nextLong(): Long = random.nextLong()
}

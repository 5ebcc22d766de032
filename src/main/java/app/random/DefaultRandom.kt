/*
 * Backs RandomBase with a separate java.util.Random for each thread, taken from RandomThreadLocal.
 */
package app.random

import java.util.Random

public class DefaultRandom : RandomBase() {
    private val randomHolder = RandomThreadLocal()

    public override val random: Random
        get() = randomHolder.get()
}

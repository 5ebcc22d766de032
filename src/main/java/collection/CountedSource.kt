/*
 * Exposes a source and by default derives count from k_2.o applied to it.
 */
package collection

import ev0.h_2
import ev0.k_2

interface CountedSource<T> {
    val source: h_2<T>

    val count: Int
        get() = k_2.o(source)
}

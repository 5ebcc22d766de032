/*
 * Index and leaf helpers for a trie vector with 32 slots per node.
 */
package persistent.vector

import persistent.ImmutableVector

fun indexAtShift(index: Int, shift: Int): Int = index.shr(shift) and 0x1f

fun <E> emptyPersistentVector(): ImmutableVector<E> = ArrayBackedVector.EMPTY

fun leafWith(element: Any?): Array<Any?> =
    arrayOfNulls<Any?>(32).apply {
        this[0] = element
    }

/**
 * For example, size 70 gives 69 with its low five bits cleared, which is 64.
 */
fun tailOffset(vectorSize: Int): Int =
    vectorSize.minus(1) and 0x1f.inv()

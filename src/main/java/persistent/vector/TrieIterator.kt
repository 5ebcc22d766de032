package persistent.vector

import java.util.NoSuchElementException

/**
 * Iterator over the trie of a persistent vector.
 * It keeps the path from the root to the leaf that holds the current element.
 */
internal class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    height: Int
) : AbstractPersistentVectorIterator<E>(index, size) {

    private var path = arrayOfNulls<Any?>(height)
    private var tailPath = height
    /**
     * At the end position there is no current element, so the path is built for index - 1 and
     * previous() can read it without a rewind.
     */
    private var skipNextLeaf = index == size

    init {
        path[0] = root
        fillPath(index - (if (skipNextLeaf) 1 else 0), 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): E {
        // The low five bits pick the slot in a 32-slot leaf; index 37 reads slot 5.
        val index = this.index and 0x1f
        return (path[tailPath - 1] as Array<E>)[index]
    }

    private fun fillPath(index: Int, fromLevel: Int) {
        var shift = (tailPath - fromLevel).times(5)
        var nextPathIndex = fromLevel
        while (nextPathIndex < tailPath) {
            path[nextPathIndex] =
                (path[nextPathIndex.dec()] as Array<Any?>)[indexAtShift(index, shift)]
            shift -= 5
            nextPathIndex += 1
        }
    }

    /**
     * Refills the path below the lowest level whose index segment no longer equals [shift].
     * This is used when the iterator moves into a different leaf: [next] passes 0
     * and [previous] passes 31.
     */
    private fun rewindPath(shift: Int) {
        var bypassLevels = 0
        // Each trailing index segment equal to shift marks a level whose child changed. Moving
        // from 31 to 32 refetches only the leaf; reaching 1024 refetches two levels.
        while (indexAtShift(index, bypassLevels) == shift) {
            bypassLevels += 5
        }
        if (bypassLevels > 0) {
            val fromLevel = tailPath - bypassLevels.div(5) - 1
            fillPath(index, fromLevel + 1)
        }
    }

    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.tailStart = size
        this.tailPath = height
        // The path array only grows; a smaller height reuses it and leaves extra slots unused.
        if (path.size < height) {
            path = arrayOfNulls<Any?>(height)
        }
        this.path[0] = root
        this.skipNextLeaf = index == size
        fillPath(index - (if (skipNextLeaf) 1 else 0), 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        index += 1
        // At tailStart the path stays on the last leaf and is flagged, so previous() reuses it.
        if (index == tailStart) {
            skipNextLeaf = true
            return element
        }
        rewindPath(0)
        return element
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        if (skipNextLeaf) {
            skipNextLeaf = false
            return currentElement()
        }
        rewindPath(31)
        return currentElement()
    }
}

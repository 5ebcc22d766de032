// Stand-in for androidx.core:core-ktx: the ViewGroup extensions the code uses (children, get, size, forEach…).
@file:JvmName("ViewGroupKt")
package androidx.core.view

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.get(index: Int): View = getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")

operator fun ViewGroup.contains(view: View): Boolean = indexOfChild(view) != -1

operator fun ViewGroup.plusAssign(view: View) = addView(view)

operator fun ViewGroup.minusAssign(view: View) = removeView(view)

inline val ViewGroup.size: Int
    get() = childCount

inline fun ViewGroup.isEmpty(): Boolean = childCount == 0

inline fun ViewGroup.isNotEmpty(): Boolean = childCount != 0

inline fun ViewGroup.forEach(action: (view: View) -> Unit) {
    for (index in 0 until childCount) action(getChildAt(index))
}

inline fun ViewGroup.forEachIndexed(action: (index: Int, view: View) -> Unit) {
    for (index in 0 until childCount) action(index, getChildAt(index))
}

operator fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {
    private var index = 0

    override fun hasNext() = index < childCount

    override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() = removeViewAt(--index)
}

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator() = this@children.iterator()
    }

val ViewGroup.descendants: Sequence<View>
    get() = sequence {
        forEach { child ->
            yield(child)
            if (child is ViewGroup) yieldAll(child.descendants)
        }
    }

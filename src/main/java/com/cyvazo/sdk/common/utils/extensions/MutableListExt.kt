/*
 * Lets += append one element or a whole list while ignoring null, which leaves the list unchanged.
 */
package com.cyvazo.sdk.common.utils.extensions

internal operator fun <E> MutableList<E>.plusAssign(element: E?) {
    if (element == null) {
        return
    }

    this.add(element)
}

internal operator fun <E> MutableList<E>.plusAssign(list: List<E>?) {
    if (list == null) {
        return
    }

    this.addAll(list)
}

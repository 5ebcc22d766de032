/*
 * Helpers for merging collections and filtering scopes.
 */
package collections

import dv0.f_2
import mu0.h_2

/**
 * A LinkedHashSet receiver is extended in place; other receivers are copied, dropping duplicates.
 */
fun <T : Any?> Collection<T>?.plus(collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> this
    this == null -> collection
    this is LinkedHashSet<T> -> {
        addAll(collection)
        this
    }
    else -> LinkedHashSet(this).apply { addAll(collection) }
}

/**
 * Skips nulls and the h_2.b_2.b instance, compared by identity.
 */
fun filterScopes(scopes: Iterable<h_2?>): f_2<h_2> = f_2<h_2>().apply {
    scopes.forEach {
        if (it != null && it !== h_2.b_2.b)
            add(it)
    }
}

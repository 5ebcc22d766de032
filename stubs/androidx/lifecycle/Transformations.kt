// Stand-in for androidx.lifecycle:lifecycle-livedata (Android): the LiveData transformations map and distinctUntilChanged.
@file:JvmName("Transformations")
package androidx.lifecycle

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.value = transform(x) }
    return result
}

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val output = MediatorLiveData<X>()
    var firstTime = true
    if (isInitialized()) {
        @Suppress("UNCHECKED_CAST")
        output.value = value as X
        firstTime = false
    }
    output.addSource(this) { value ->
        val previousValue = output.value
        if (firstTime || previousValue != value) {
            firstTime = false
            output.value = value
        }
    }
    return output
}

// Stand-in for the Play services task API (com.google.android.gms:play-services-tasks), which is not
// served: a task that is already finished, with a result or with the exception it failed with.
package com.google.android.gms.tasks

class Task<T> internal constructor(
    private val result: T?,
    private val exception: Exception?,
) {
    val isSuccessful: Boolean get() = exception == null

    /** The result; rethrows the task's failure when it is of [exceptionType]. */
    fun <X : Throwable> getResult(exceptionType: Class<X>): T? {
        exception?.let { failure ->
            if (exceptionType.isInstance(failure)) throw exceptionType.cast(failure)!!
            throw IllegalStateException(failure)
        }
        return result
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = apply { listener.onComplete(this) }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> = apply { if (exception == null) listener(result as T) }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> = apply { exception?.let(listener) }

    /** A finished task is never cancelled, so this listener is not called. */
    fun addOnCanceledListener(listener: () -> Unit): Task<T> = this

    companion object {
        internal fun <T> succeeded(result: T): Task<T> = Task(result, null)

        internal fun <T> failed(exception: Exception): Task<T> = Task(null, exception)
    }
}

// Stand-in for the Play services task API (com.google.android.gms:play-services-tasks), which is not
// served: the callback of a finished task.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

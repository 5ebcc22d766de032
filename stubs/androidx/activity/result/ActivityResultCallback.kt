// Stand-in for androidx.activity:activity: ActivityResultCallback.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

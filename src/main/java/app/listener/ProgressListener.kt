/*
 * Callback contract that receives integer progress updates through one method.
 */
package app.listener

interface ProgressListener {
    fun onProgress(progress: Int)
}

/*
 * Same single-method contract as ProgressListener: receives integer progress updates.
 */
package app.listener

interface ProgressObserver {
    fun onProgress(progress: Int)
}

/*
 * Contract for views that can show the update-required dialog.
 */
package app.update

interface UpdateView {
    fun showUpdateDialog(message: String? = null)
}

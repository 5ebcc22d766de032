/*
 * Callback that, on true, writes the query back into itself so that its observers run again.
 */
package app.contacts

import androidx.lifecycle.MutableLiveData

class ResetQueryOnTrue(
    private val query: MutableLiveData<String>,
) : (Boolean) -> Unit {
    override operator fun invoke(
        shouldReset: Boolean,
    ) {
        if (shouldReset) {
            query.value = query.value.orEmpty()
        }
    }
}

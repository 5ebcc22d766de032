// Stand-in for androidx.activity:activity: ActivityResultRegistry, which gives each registered contract a request code
// and routes the result (or permission answer) for that code back to its callback.
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

abstract class ActivityResultRegistry {
    private class Entry<O>(val contract: ActivityResultContract<*, O>, val callback: ActivityResultCallback<O>)

    private val keyToRequestCode = HashMap<String, Int>()
    private val entries = HashMap<Int, Entry<*>>()
    private var nextRequestCode = INITIAL_REQUEST_CODE

    /** Starts the activity for [input], or answers at once when the contract can. */
    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?)

    fun <I, O> register(key: String, contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val requestCode = keyToRequestCode.getOrPut(key) { nextRequestCode++ }
        entries[requestCode] = Entry(contract, callback)
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: ActivityOptionsCompat?) {
                val synchronous = contract.getSynchronousResult(currentContext(), input)
                if (synchronous != null) {
                    callback.onActivityResult(synchronous.value)
                    return
                }
                onLaunch(requestCode, contract, input, options)
            }

            override fun unregister() {
                keyToRequestCode.remove(key)
                entries.remove(requestCode)
            }

            override val contract: ActivityResultContract<I, *> = contract
        }
    }

    protected abstract fun currentContext(): android.content.Context

    /** @return whether the request code was one of this registry's. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val entry = entries[requestCode] ?: return false
        deliver(entry, resultCode, data)
        return true
    }

    private fun <O> deliver(entry: Entry<O>, resultCode: Int, data: Intent?) {
        entry.callback.onActivityResult(entry.contract.parseResult(resultCode, data))
    }

    private companion object {
        const val INITIAL_REQUEST_CODE = 0x10000 / 2
    }
}

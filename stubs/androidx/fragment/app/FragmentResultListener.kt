// Stand-in for androidx.fragment:fragment: FragmentResultListener.
package androidx.fragment.app

import android.os.Bundle

fun interface FragmentResultListener {
    fun onFragmentResult(requestKey: String, result: Bundle)
}

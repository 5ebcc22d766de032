// Stand-in for kotlinx-coroutines' NonCancellable under the obfuscated name hv0.m2_2: m is the context element.
package hv0

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable

object m2_2 {
    @JvmField val m: CoroutineContext = NonCancellable
}

// Stand-in for kotlinx-coroutines' Dispatchers under the obfuscated name hv0.c1_2: a() main, b() default, c() IO.
package hv0

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object c1_2 {
    @JvmStatic fun a(): CoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun b(): CoroutineDispatcher = Dispatchers.Default
    @JvmStatic fun c(): CoroutineDispatcher = Dispatchers.IO
}

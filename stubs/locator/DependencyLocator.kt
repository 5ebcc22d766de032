// Stand-in for koin-core's lazy lookup (inject) under the name the code calls it by: the object
// that the running Koin application binds for the class asked, resolved on first use.
package locator

import org.koin.java.KoinJavaComponent

object DependencyLocator {
    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}

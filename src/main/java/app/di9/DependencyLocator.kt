package app.di9

import org.koin.core.parameter.ParametersHolder

object DependencyLocator {
    /**
     * Resuelve la instancia del tipo indicado.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> resolve(clazz: Class<*>, qualifier: kz0.a_2? = null, parameters: (() -> ParametersHolder)? = null): T {
        return getContainer().d(clazz.kotlin, qualifier, parameters)
    }

    /**
     * Obtiene el contenedor de dependencias.
     */
    @JvmStatic
    fun getContainer(): az0.a_2 = rz0.c_2.a.a().get()

    /**
     * Resuelve la dependencia de forma perezosa y sincronizada.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> injectLazy(
        clazz: Class<*>,
        qualifier: kz0.a_2? = null,
        parameters: (() -> ParametersHolder)? = null,
    ): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Runs on first access only; SYNCHRONIZED makes concurrent first accesses resolve once and
        // share that instance.
        resolve(clazz, qualifier, parameters)
    }
}

/*
 * Derives a callable's arity as the number of its parameter types.
 */
package reflect.callable

internal val Callable<*>.arity: Int
    get() = parameterTypes.size

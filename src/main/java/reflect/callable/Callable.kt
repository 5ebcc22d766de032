package reflect.callable

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * A callable reflection [Member] together with its parameter and return types.
 */
internal interface Callable<out M: Member> {

    /**
     * Performs the call to the underlying member.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * The parameter [Type]s of this [Callable].
     */
    val parameterTypes: List<Type>

    /**
     * The return [Type] of this [Callable].
     */
    val returnType: Type

    /**
     * The underlying reflection [Member].
     */
    val member: M

    /**
     * Throws [IllegalArgumentException] if the number of [args] differs from this callable's arity.
     */
    fun checkForValidArguments(args: Array<Any?>) {
        // Arity is the count of parameter types, so callers must pass exactly one array entry per
        // parameter, including nulls.
        if (arity != args.size) {
            throw IllegalArgumentException("Callable expects ${arity} arguments, but ${args.size} were provided.")
        }
    }
}

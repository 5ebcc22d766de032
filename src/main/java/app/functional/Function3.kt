package app.functional

import kotlin.jvm.internal.FunctionBase

/** A function that takes 3 arguments. */
interface Function3<in T1, in T2, in T3, out R> : FunctionBase<R> {
    /** Invokes the function with the given arguments and returns its result. */
    operator fun invoke(p1: T1, p2: T2, p3: T3): R
}

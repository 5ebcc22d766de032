package app.functional

import kotlin.jvm.internal.FunctionBase

/** A function that takes 4 arguments. */
interface Function4<in T1, in T2, in T3, in T4, out R> : FunctionBase<R> {
    /** Invokes the function with the given arguments and returns its result. */
    operator fun invoke(p1: T1, p2: T2, p3: T3, p4: T4): R
}

package app.functional

import kotlin.jvm.internal.FunctionBase

/** A function that takes 9 arguments. */
interface Function9<in T1, in T2, in T3, in T4, in T5, in T6, in T7, in T8, in T9, out R> : FunctionBase<R>

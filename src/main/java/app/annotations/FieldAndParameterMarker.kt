/*
 * Member-less marker for fields and function or constructor parameters, retained at runtime for
 * reflection.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(RUNTIME)
@Target(FIELD, VALUE_PARAMETER)
annotation class FieldAndParameterMarker

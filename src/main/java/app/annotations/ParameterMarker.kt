/*
 * Member-less marker for value parameters, retained at runtime for reflective lookup.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(RUNTIME)
@Target(VALUE_PARAMETER)
annotation class ParameterMarker

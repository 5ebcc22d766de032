/*
 * Member-less marker for classes, retained at runtime for reflective lookup.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.CLASS

@Retention(RUNTIME)
@Target(CLASS)
annotation class TypeMarker

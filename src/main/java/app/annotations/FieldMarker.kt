/*
 * Member-less marker for fields, retained at runtime so reflection can find it.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD

@Retention(RUNTIME)
@Target(FIELD)
annotation class FieldMarker

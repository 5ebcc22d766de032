/*
 * Marks fields; retained at runtime for reflection and shown in generated docs.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FIELD

@MustBeDocumented
@Retention(RUNTIME)
@Target(FIELD)
annotation class DocumentedFieldMarker

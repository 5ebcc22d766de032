/*
 * Moshi qualifier that sends annotated fields through adapters carrying the same qualifier.
 */
package com.jalverex.fever.data.model.deserializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultString

package com.jalverex.fever.data.qualifier

import com.squareup.moshi.JsonQualifier

/**
 * Allows to include null attributes (serialize nulls) in the JSON output of the annotated object.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNulls

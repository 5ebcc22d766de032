/*
 * A pair of a name and an image string, both non-null.
 */
package com.jalverex.fever.search.model

data class Taxonomy(
    val name: String,
    val image: String
)

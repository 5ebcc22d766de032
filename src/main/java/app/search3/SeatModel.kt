/*
 * Serializable seat value that holds a label and a reference string.
 */
package app.search3

import java.io.Serializable

data class SeatModel(
        val label: String,
        val reference: String
):Serializable

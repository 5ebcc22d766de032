/*
 * Serializable contract that exposes parameters as a map from string keys to nullable values.
 */
package app.search3

import java.io.Serializable

interface Parameters : Serializable {
    val params: Map<String, Any?>

}

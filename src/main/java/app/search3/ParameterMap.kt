/*
 * Serializable Parameters backed by a map, which is empty by default.
 */
package app.search3

import java.io.Serializable

class ParameterMap(override val params: Map<String, Any?> = emptyMap()) : Parameters,Serializable {


}

/*
 * Adds a rawType extension that returns the Class behind any reflect Type through Moshi's
 * Types.getRawType, e.g. List<String> gives List.
 */
package app.reflect

import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Type

fun Type.rawType(): Class<*> = TypeUtils.getRawType(this)

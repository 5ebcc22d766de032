package app.reflect

import java.lang.reflect.Type

/**
 * Delegates to TypeUtils.getRawType so call sites can use extension syntax.
 */
fun Type.rawType(): Class<*> = TypeUtils.getRawType(this)

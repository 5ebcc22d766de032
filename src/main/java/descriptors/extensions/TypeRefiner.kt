/*
 * Declares a hook that may replace a computed type per class id; IdentityTypeRefiner returns it
 * unchanged.
 */
package descriptors.extensions

import cu0.b_2
import tu0.o0_2

interface TypeRefiner {
    fun refineType(classId: b_2, computedType: o0_2): o0_2

    object IdentityTypeRefiner : TypeRefiner {
        override fun refineType(classId: b_2, computedType: o0_2): o0_2 = computedType
    }
}

/*
 * Declares a yes/no check on whether a function may be used for a given class, with a permissive
 * default and an annotation-based exclusion.
 */
package descriptors.extensions

import dt0.e_2
import dt0.y0_2

interface FunctionFilter {
    fun isFunctionAllowed(classDescriptor: e_2, functionDescriptor: y0_2): Boolean

    object AllowAllFunctions : FunctionFilter {

        override fun isFunctionAllowed(
            classDescriptor: e_2,
            functionDescriptor: y0_2
        ): Boolean =
            true
    }

    /**
     * Allows a function only when its annotations' m0 check against platformDependentFqName is
     * false; the class argument is ignored.
     */
    object ExcludePlatformDependentFunctions : FunctionFilter {

        override fun isFunctionAllowed(
            classDescriptor: e_2,
            functionDescriptor: y0_2
        ): Boolean =
            !functionDescriptor.annotations
                .m0(platformDependentFqName)
    }

}

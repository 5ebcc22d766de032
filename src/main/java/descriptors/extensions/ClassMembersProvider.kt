/*
 * Declares lookups of extra members for the value passed as classDescriptor. EmptyMembersProvider
 * answers every query with an empty list, for use where no extra members exist.
 */
package descriptors.extensions

import cu0.f_2
import dt0.d_2
import dt0.e_2
import dt0.y0_2
import tu0.g0_2

interface ClassMembersProvider {
    fun getFunctionNames(classDescriptor: e_2): Collection<f_2>
    fun getFunctions(name: f_2, classDescriptor: e_2): Collection<y0_2>
    fun getConstructors(classDescriptor: e_2): Collection<d_2>
    fun getTypeAliases(classDescriptor: e_2): Collection<g0_2>

    /**
     * Stateless, so one shared instance serves every caller; getFunctions ignores the requested
     * name as well.
     */
    object EmptyMembersProvider : ClassMembersProvider {

        override fun getFunctionNames(classDescriptor: e_2): Collection<f_2> =
            emptyList()

        override fun getFunctions(
            name: f_2,
            classDescriptor: e_2
        ): Collection<y0_2> =
            emptyList()

        override fun getConstructors(classDescriptor: e_2): Collection<d_2> =
            emptyList()

        override fun getTypeAliases(classDescriptor: e_2): Collection<g0_2> =
            emptyList()
    }
}

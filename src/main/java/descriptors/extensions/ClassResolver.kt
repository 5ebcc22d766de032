/*
 * Declares lookups by package name and by class id; findClass may return null, so callers must
 * handle a missing result.
 */
package descriptors.extensions

import cu0.b_2
import cu0.c_2
import cu0.f_2
import dt0.e_2

interface ClassResolver {
    fun containsName(packageFqName: c_2, name: f_2): Boolean
    fun getClassesInPackage(packageFqName: c_2): Collection<e_2>
    fun findClass(classId: b_2): e_2?
}

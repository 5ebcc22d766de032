/*
 * Holds the annotation name that ExcludePlatformDependentFunctions checks, kept at top level.
 */
package descriptors.extensions

import cu0.c_2

val platformDependentFqName = c_2("kotlin.internal.PlatformDependent")

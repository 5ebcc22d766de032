/*
 * Declares featureSets, built by u_2.e from a lambda that yields null.
 */
package featureset

import t0.u_2
import t0.z1_2

val featureSets: z1_2<Set<FeatureSet>?> = u_2.e { null }

/*
 * App-level access variant pairing a processor with the storage that AccessLevel.fetchName reads.
 */
package app.effects

import i11.a_2

data class AppAccess(
  val appProcessor: a_2,
  val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("AppAccess")

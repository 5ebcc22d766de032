/*
 * User-level access variant; AccessLevel.user reads the user from this processor's f0().
 */
package app.effects

import q11.a_2

data class UserAccess(
  val userProcessor: a_2,
  val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("UserAccess")

/*
 * Contract for running an Action and returning a g_2 wrapping a nullable, caller-typed value.
 */
package app.effects

import g11.g_2

interface AccessProcessor {
  suspend fun <T> process(action: Action): g_2<T?>
}

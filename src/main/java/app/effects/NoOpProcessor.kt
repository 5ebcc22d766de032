/*
 * Ignores every action and returns g_2.b_2(Unit), cast unchecked to the requested type.
 */
package app.effects

import g11.g_2

internal class NoOpProcessor : AccessProcessor {
  @Suppress("UNCHECKED_CAST")
  override suspend fun <T> process(action: Action): g_2<T?> =
    g_2.b_2(Unit) as g_2<T?>
}

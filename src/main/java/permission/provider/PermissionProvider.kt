/*
 * Common contract that lets callers check and request one kind of permission.
 */
package permission.provider

interface PermissionProvider {
  val tag: String
  val source: PermissionSource
  fun createRequester(): PermissionRequester
  suspend fun hasPermission(): Boolean
}

/*
 * Identifies which kind of permission a provider checks and requests.
 */
package permission.provider

enum class PermissionSource {
  ADDRESS_BOOK,
  FACEBOOK
}

/*
 * Lists the mask choices for an avatar image: none or a circle.
 */
package avatar

enum class AvatarMask {
    NONE,
    CIRCLE
}

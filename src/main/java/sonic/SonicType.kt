/*
 * Chooses which parts SonicController prepares: sound, animation, or both.
 */
package sonic

enum class SonicType {
    SOUND_AND_ANIMATION,
    SOUND_ONLY,
    ANIMATION_ONLY,
}

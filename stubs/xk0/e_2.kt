// Stand-in for the card brand's sound-and-animation SDK feedback kind (obfuscated xk0.e_2).
package xk0

enum class e_2 { SOUND_AND_ANIMATION }

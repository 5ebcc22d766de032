/*
 * Holds two optional branding images as a pair, either of which may be null.
 */
package com.garvatro.threedsobfuscation

data class ChallengeDataPair(
    val first: BrandingImage?,
    val second: BrandingImage?,
)

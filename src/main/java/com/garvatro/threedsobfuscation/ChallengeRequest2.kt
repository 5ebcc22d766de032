/*
 * Groups a message version, resource map providers and a challenge config.
 */
package com.garvatro.threedsobfuscation

class ChallengeRequest2(
    val messageVersion: String,
    val items: List<ResourceMapProvider>,
    val config: ChallengeConfig
)

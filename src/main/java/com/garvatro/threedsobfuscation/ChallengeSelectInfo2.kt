/*
 * Label and value pair for a selectable challenge option, read and written by Gson through the
 * annotated adapter.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsChallengeSelectInfoJsonAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(AcsChallengeSelectInfoJsonAdapter::class)
data class ChallengeSelectInfo2(
    val label: String,
    val value: String
)

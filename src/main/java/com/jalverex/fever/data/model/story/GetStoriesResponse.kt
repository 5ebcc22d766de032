package com.jalverex.fever.data.model.story

import androidx.annotation.Keep
import json.SerializedName2

@Keep
data class GetStoriesResponse(
    @SerializedName2(name = "results") val results: List<Story>
)

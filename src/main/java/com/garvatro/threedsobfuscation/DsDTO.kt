package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

/**
* ds_id is the directory server id
*/
internal data class DsDTO(
    @SerializedName("transaction_id") var transactionId: String? = null,
    @SerializedName("ds_id") var directoryServerId: String? = null
)

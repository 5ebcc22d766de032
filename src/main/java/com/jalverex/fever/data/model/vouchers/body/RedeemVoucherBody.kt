package com.jalverex.fever.data.model.vouchers.body

import com.jalverex.fever.data.qualifier.SerializeNulls
import app.visibility.AppInfoProvider
import device.OneTimeLoginViewModel
import com.squareup.moshi.Json
import io.realm.internal.Keep

/**
 * cartId is sent even when null; suuid is the device id, a colon, then the hash of the device id
 * joined to a salt, computed per instance.
 */
@Keep
data class RedeemVoucherBody(
    @SerializeNulls @Json(name = "cart_id") val cartId: String?,
    // Defaults to the device id followed by a salted hash of it
    @Json(name = "suuid") val suuid: String = "${AppInfoProvider.getInstance().getDeviceId()}:${OneTimeLoginViewModel.getInstance().hash("${AppInfoProvider.getInstance().getDeviceId()}:YOUR_SUUID_SALT")}"
)

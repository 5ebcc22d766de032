/*
 * Moshi model of the Pix QR code for the payer. It holds the raw code data, an Int expiry, and
 * optional instruction and image URLs.
 */
package com.jalverex.fever.feature.checkout.stripe.data.model

import com.squareup.moshi.Json

data class PixDisplayQrCode(
    @Json(name = "data")
    var data: String,
    @Json(name = "expires_at")
    var expiresAt: Int,
    @Json(name = "hosted_instructions_url")
    var hostedInstructionsUrl: String?,
    @Json(name = "image_url_png")
    var imageUrlPng: String?,
    @Json(name = "image_url_svg")
    var imageUrlSvg: String?
)

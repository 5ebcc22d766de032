/*
 * Carries the ca_public and ds_public certificate strings for Gson mapping; the internal
 * constructor means only this module creates instances.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName

data class CertificatesDTO internal constructor(
    @SerializedName("ca_public") var caPublicCertificate: String? = null,
    @SerializedName("ds_public") var dsPublicCertificate: String? = null
) {
    override fun toString(): String {
        return "CertificatesDTO(caPublicCertificate=$caPublicCertificate, dsPublicCertificate=$dsPublicCertificate)"
    }
}

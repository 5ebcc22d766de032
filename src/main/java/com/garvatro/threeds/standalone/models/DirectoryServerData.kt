/*
 * Mutable data class holding a directory server's ID, public key string and root certificate
 * strings.
 */
package com.garvatro.threeds.standalone.models

data class DirectoryServerData(
    var directoryServerID: String,
    var directoryServerPublicKey: String,
    var directoryServerRootCertificates: List<String>
)

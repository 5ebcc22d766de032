/*
 * Mutable data class pairing directory server data with the message version and scheme strings.
 */
package com.garvatro.threeds.standalone.models

data class ConfigParameters(
    var directoryServerData: DirectoryServerData,
    var messageVersion: String,
    var scheme: String
)

package com.garvatro.eventlogger.domain.model

import android.content.Context

/** What the remote processor tells the service about the product and the app that sends events. */
class RemoteProcessorMetadata(
    val environment: String,
    val productIdentifier: String,
    val productVersion: String,
    val appPackageName: String,
) {
    companion object {
        fun from(context: Context, environment: String, productIdentifier: String, productVersion: String) =
            RemoteProcessorMetadata(environment, productIdentifier, productVersion, context.packageName)
    }
}

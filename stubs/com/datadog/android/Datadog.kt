// Stand-in for the Datadog Android SDK's com.datadog.android.Datadog entry point. No SDK is
// started here, so it never reports itself initialized.
package com.datadog.android

object Datadog {
    fun isInitialized(): Boolean = false
}

// Stand-in for the Smartlook session-recording SDK: no recording, only the state the app sets and reads.
package com.cyvazo.android.core.api

class Smartlook private constructor() {
    val preferences: Preferences = Preferences()
    val user: User = User()

    var isRecording: Boolean = false
        private set

    fun start() {
        isRecording = true
    }

    fun stop() {
        isRecording = false
    }

    class Preferences {
        var projectKey: String? = null
    }

    class User {
        var identifier: String? = null
    }

    companion object {
        private val instance = Smartlook()

        @JvmStatic
        fun getInstance(): Smartlook = instance
    }
}

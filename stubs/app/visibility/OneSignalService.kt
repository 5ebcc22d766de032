// Stand-in for the app's OneSignal push wrapper (the OneSignal SDK is not in the build): it keeps the user's push choice; no device is subscribed here, so there is no player id.
package app.visibility

class OneSignalService private constructor() {
    var isPushEnabled: Boolean = false
        private set

    fun setPushEnabled(enabled: Boolean) {
        isPushEnabled = enabled
    }

    fun getPlayerId(): String? = null

    companion object {
        private val instance = OneSignalService()

        fun getInstance(): OneSignalService = instance
    }
}

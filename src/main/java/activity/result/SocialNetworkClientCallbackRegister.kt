package activity.result

/**
 * Holds the handler of the sign-in in progress, which registers itself as it starts; the screen
 * hands it the activity results it receives.
 */
class SocialNetworkClientCallbackRegister {
    private var handler: ActivityResultHandler? = null

    fun register(handler: ActivityResultHandler) {
        this.handler = handler
    }

    fun unregister() {
        handler = null
    }

    fun currentHandler(): ActivityResultHandler? = handler
}

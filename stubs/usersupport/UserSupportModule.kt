// Stand-in for the user-support SDK's entry point: the module whose user manager keeps the signed-in user that support requests are sent as; its live chat is not rebuilt and opens nothing.
package usersupport

import event.LoginEvent

class UserSupportModule private constructor() {
    private val userManager = UserManager()

    fun userManager(): UserManager = userManager

    /** The SDK's live chat, not rebuilt: no chat opens. */
    fun showChat(activity: android.app.Activity, ticketId: Long?, sessionId: String?, planName: String?) = Unit

    class UserManager {
        var user: LoginEvent? = null
            private set

        fun setUser(user: LoginEvent) {
            this.user = user
        }
    }

    companion object {
        private val instance = UserSupportModule()

        @JvmStatic
        fun getInstance(): UserSupportModule = instance
    }
}

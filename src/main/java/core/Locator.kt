package core

import android.app.Activity
import chat.ChatExtraInfo
import helpresources.HelpResourcesProvider
import org.koin.core.context.GlobalContext
import usersupport.UserSupportModule

/** The help feature's locator: its navigation and its resources provider, from the app's Koin context. */
class Locator private constructor() {
    fun navigation() = Navigation

    fun resourcesProvider(): HelpResourcesProvider = GlobalContext.get().get()

    /** Where the help screen's channels lead: the support SDK's live chat, or out of help. */
    object Navigation {
        fun openLink(activity: Activity, chatInfo: ChatExtraInfo) {
            UserSupportModule.getInstance().showChat(activity, chatInfo.ticketId, chatInfo.sessionId, chatInfo.planName)
        }

        fun close(activity: Activity) {
            activity.finish()
        }
    }

    companion object {
        fun get() = Locator()
    }
}

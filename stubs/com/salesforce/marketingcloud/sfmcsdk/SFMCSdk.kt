// Stand-in for Salesforce Marketing Cloud's com.salesforce.marketingcloud.sfmcsdk.SFMCSdk. It talks
// to no server: the one SDK instance and its push module are ready at once.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

class SFMCSdk private constructor() {

    private val push = PushModuleInterface()

    fun interface PushModuleReadyListener {
        fun ready(module: PushModuleInterface)
    }

    fun interface SFMCSdkReadyListener {
        fun ready(sdk: SFMCSdk)
    }

    fun mp(listener: PushModuleReadyListener) = listener.ready(push)

    companion object {
        private val instance by lazy { SFMCSdk() }

        fun requestSdk(listener: SFMCSdkReadyListener) = listener.ready(instance)

        /** Sets the SDK up for the app: its pushes' notifications are posted in this context, built as the options say. */
        fun configure(context: Context, notifications: NotificationCustomizationOptions) =
            instance.push.pushMessageManager.configure(context.applicationContext, notifications)
    }
}

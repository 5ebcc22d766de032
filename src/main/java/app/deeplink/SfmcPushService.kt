/*
 * Passes Firebase messages that the SDK recognises as Marketing Cloud pushes to the Marketing
 * Cloud SDK's push message manager.
 */
package app.deeplink

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk

class SfmcPushService : SalesforcePushService {

    override fun handle(remoteMessage: RemoteMessage) {
        // Handling is asynchronous: the message is passed on only after the callbacks receive the
        // SDK instance and its push module.
        SFMCSdk.requestSdk { sfmcSdk ->
            sfmcSdk.mp { pushModuleInterface ->
                pushModuleInterface.pushMessageManager.handleMessage(
                    remoteMessage
                )
            }
        }
    }

    override fun accepts(remoteMessage: RemoteMessage): Boolean =
        PushMessageManager.isMarketingCloudPush(remoteMessage)
}

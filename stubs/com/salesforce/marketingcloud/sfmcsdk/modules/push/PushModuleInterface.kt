// Stand-in for Salesforce Marketing Cloud's com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface:
// the SDK's push module, here only its message manager.
package com.salesforce.marketingcloud.sfmcsdk.modules.push

import com.salesforce.marketingcloud.messages.push.PushMessageManager

class PushModuleInterface internal constructor() {
    val pushMessageManager = PushMessageManager()
}

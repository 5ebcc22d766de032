/*
 * Gives each web view message kind its wire string. The message classes read their type from here,
 * so renaming a constant keeps the value that is sent.
 */
package com.jalverex.fever.dorralio.data.api.model

import androidx.annotation.Keep

@Keep
enum class DorraLioActionWebViewMessageType(val type: String) {
    GO_TO_TICKETS("go-to-tickets"),
    GO_TO_PLAN("go-to-plan"),
    OPEN_DEEPLINK("open-deeplink"),
    OPEN_URL("open-url"),
    OPEN_CAMERA("open-camera"),
    CLOSE("on-webview-closed"),
    GO_BACK("back-button-tapped"),
    ACTION_SUCCEED("on-action-succeed"),
}

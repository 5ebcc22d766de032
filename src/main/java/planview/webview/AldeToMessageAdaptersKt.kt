/*
 * Sets up a Moshi builder so that JSON web-view messages decode into purchase, ticket or web-view
 * action classes, chosen by the string in their "type" field. A message whose label matches no
 * registered subtype goes to WebViewMessageNoneAdapter, which yields WebViewMessageNone instead of
 * failing. The function also makes the purchase-completed status enum decode unknown values to
 * FAILURE. It must run on the builder before build() for these adapters to take effect.
 */
package planview.webview

import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompleted
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompletedPayload
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessageTicketsClicked
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessageType
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewClose
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoBack
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoToPlan
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewGoToTickets
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewMessageType
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOnActionSucceed
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenCamera
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenDeeplink
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.jalverex.webview.model.WebViewMessage

/**
 * Adds two adapters to the receiver and returns that same builder, so calls can be chained.
 */
fun Moshi.Builder.registerMessageTypes(): Moshi.Builder {
    // Each label is the type string of the matching enum constant. Moshi rejects duplicate labels
    // when withSubtype is called, so every enum type string here must be distinct.
    val messageTypeAdapter = PolymorphicJsonAdapterFactory
        .of(
            WebViewMessage::class.java,
            "type"
        )
        .withSubtype(
            AldeToMessagePurchaseCompleted::class.java,
            AldeToMessageType.PURCHASE_COMPLETED.type
        )
        .withSubtype(
            AldeToMessageTicketsClicked::class.java,
            AldeToMessageType.VIEW_TICKETS_CLICKED.type
        )
        .withSubtype(
            DorraLioActionWebViewGoToTickets::class.java,
            DorraLioActionWebViewMessageType.GO_TO_TICKETS.type
        )
        .withSubtype(
            DorraLioActionWebViewClose::class.java,
            DorraLioActionWebViewMessageType.CLOSE.type
        )
        .withSubtype(
            DorraLioActionWebViewGoBack::class.java,
            DorraLioActionWebViewMessageType.GO_BACK.type
        )
        .withSubtype(
            DorraLioActionWebViewOnActionSucceed::class.java,
            DorraLioActionWebViewMessageType.ACTION_SUCCEED.type
        )
        .withSubtype(
            DorraLioActionWebViewOpenCamera::class.java,
            DorraLioActionWebViewMessageType.OPEN_CAMERA.type
        )
        .withSubtype(
            DorraLioActionWebViewGoToPlan::class.java,
            DorraLioActionWebViewMessageType.GO_TO_PLAN.type
        )
        .withSubtype(
            DorraLioActionWebViewOpenUrl::class.java,
            DorraLioActionWebViewMessageType.OPEN_URL.type
        )
        .withSubtype(
            DorraLioActionWebViewOpenDeeplink::class.java,
            DorraLioActionWebViewMessageType.OPEN_DEEPLINK.type
        )
        .withFallbackJsonAdapter(WebViewMessageNoneAdapter())

    // A status string that matches no constant decodes to Status.FAILURE rather than throwing. For
    // example, a payload carrying a status value added later on the web side still parses.
    val purchaseCompletedStatusAdapter = EnumJsonAdapter
        .create(AldeToMessagePurchaseCompletedPayload.Status::class.java)
        .withUnknownFallback(AldeToMessagePurchaseCompletedPayload.Status.FAILURE)

    // Moshi checks adapters in the order they were added to the builder. Both adapters therefore
    // take precedence over any matching adapter added later or built in.
    return this
        .add(messageTypeAdapter)
        .add(
            AldeToMessagePurchaseCompletedPayload.Status::class.java,
            purchaseCompletedStatusAdapter
        )
}

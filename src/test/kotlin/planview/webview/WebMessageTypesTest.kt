package planview.webview

import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewClose
import com.jalverex.fever.dorralio.data.model.DorraLioActionWebViewOpenUrl
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompleted
import com.jalverex.fever.feature.planview.ui.aldeto.model.AldeToMessagePurchaseCompletedPayload.Status
import com.jalverex.fever.feature.planview.ui.aldeto.model.WebViewMessageNone
import com.jalverex.webview.model.WebViewMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Messages that the plan, venue and wallet web pages post to the app, read by their "type". */
class WebMessageTypesTest {
    private val adapter = Moshi.Builder()
        .registerMessageTypes()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(WebViewMessage::class.java)

    @Test
    fun eachTypeReadsAsItsMessageAndAnythingElseAsNone() {
        val purchase = adapter.fromJson("""{"type":"purchase-completed","payload":{"status":"success"}}""")
        assertEquals(Status.SUCCESS, (purchase as AldeToMessagePurchaseCompleted).payload?.status)

        // A status the app does not know counts as a failed purchase.
        val odd = adapter.fromJson("""{"type":"purchase-completed","payload":{"status":"pending"}}""")
        assertEquals(Status.FAILURE, (odd as AldeToMessagePurchaseCompleted).payload?.status)

        val openUrl = adapter.fromJson("""{"type":"open-url","payload":{"url":"https://example.org/a"}}""")
        assertEquals("https://example.org/a", (openUrl as DorraLioActionWebViewOpenUrl).payload?.url)
        assertEquals("on-webview-closed", (adapter.fromJson("""{"type":"on-webview-closed"}""") as DorraLioActionWebViewClose).type)

        // Unknown types fall back to the empty message instead of failing.
        assertSame(WebViewMessageNone, adapter.fromJson("""{"type":"something-new","payload":{"a":1}}"""))
    }
}

package app.wallet

import analytics.SourceName
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.signInByEmailCode
import com.jalverex.fever.awaitMain
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.fever.tapOnScreen
import com.jalverex.fever.text
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import wallet.WalletModule

/** A wallet's refund asked for from its detail screen: the refund sheet, the server's refund page and what the sheet shows after. */
@RunWith(RobolectricTestRunner::class)
class WalletRefundScreenTest {
    private val server get() = TestFeverApplication.server!!

    @After
    fun stop() {
        stopKoin()
    }

    private fun Activity.refundButtons() =
        composedNodes().filter { it.text == "Request a refund" && SemanticsActions.OnClick in it.config }

    /** Whether [node] shows whole inside the window and ends in its lower half, as in a sheet at its bottom. */
    private fun Activity.shownLow(node: SemanticsNode): Boolean {
        val bounds = node.boundsInWindow
        val root = window.decorView
        return bounds.left >= 0 && bounds.top >= 0 && bounds.right <= root.width && bounds.bottom in root.height / 2f..root.height.toFloat()
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aRefundAskedForOnTheWalletsRefundPageShowsAsRequested() {
        signInByEmailCode()
        val preview = runBlocking { (WalletModule.defaultModule.dorraLioRepository().getWalletsByStatus(null) as Result.Success).data.single() }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DorraLioDetailActivity.start(caller, preview, SourceName.SOURCE_FOR_YOU)
        val detail = Robolectric.buildActivity(DorraLioDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val offer = "The balance left after the event can be refunded to your card."

        // The wallet's refund action opens the sheet with the server's offer at the bottom of the window; its button,
        // tapped there, opens the refund page.
        awaitMain { detail.refundButtons().isNotEmpty() }
        detail.clickComposed("Request a refund")
        awaitMain { detail.composedNodes().any { it.text == offer } && detail.refundButtons().size == 2 }
        val sheetShown = { detail.shownLow(detail.composedNodes().first { it.text == offer }) && detail.shownLow(detail.refundButtons().last()) }
        awaitMain(sheetShown)
        assertTrue(sheetShown())
        detail.tapOnScreen(detail.refundButtons().last())
        awaitMain { webView(detail.window.decorView) != null }
        val page = webView(detail.window.decorView)!!
        val url = shadowOf(page).lastLoadedUrl
        assertEquals(server.baseUrl() + "wallets/vw-1/refund/", url)

        // The page loads (the web engine's part); then it sends the request to the server, answers the app's message port and
        // tells the app it is done.
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        shadowOf(page).webViewClient.onPageFinished(page, url)
        awaitMain { shadowOf(page).createdPorts.lastOrNull()?.get(0)?.webMessageCallback != null }
        val request = URL(url).openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.setRequestProperty("Authorization", "Bearer " + GlobalContext.get().get<PrefsStore>(NamedTagL).getString(PrefKey.ACCESS_TOKEN_KEY))
        assertEquals(200, request.responseCode)
        val port = shadowOf(page).createdPorts.last()[1]
        port.postMessage(WebMessage("ACK"))
        port.postMessage(WebMessage("""{"type":"close-button-tapped"}"""))
        // The sheet closes: only the wallet's own action shows the words.
        awaitMain { detail.composedNodes().count { it.text == "Request a refund" } == 1 }
        assertEquals(1, detail.composedNodes().count { it.text == "Request a refund" })

        // Opened again, the sheet shows the refund as asked for, with no button to ask again.
        detail.clickComposed("Request a refund")
        awaitMain { detail.composedNodes().any { it.text == "Refund requested" } }
        assertEquals(1, detail.composedNodes().count { it.text == "Refund requested" })
        val requestedShown = { detail.shownLow(detail.composedNodes().single { it.text == "Refund requested" }) }
        awaitMain(requestedShown)
        assertTrue(requestedShown())
        assertEquals(1, detail.refundButtons().size)
    }
}

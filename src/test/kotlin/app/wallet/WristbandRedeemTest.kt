/*
 * Runs the app's wallet code from WalletModule.defaultModule against the test application's
 * server, after signing in user 1. Redeeming wristband WB-1001 into wallet vw-1 needs the right
 * control and works only once. After that, the wallet, its detail view model and its transactions
 * view model all show the wallet as a bracelet with its credit. The cache test stops the server
 * midway to check that answers kept from earlier calls still serve.
 */
package app.wallet

import app.calnevel.DorraLioRepository
import app.dorralio.DorraLioStatus
import app.dorralio.WalletMedium
import app.dorralio.WristbandAction
import app.refund.DorraLioBodyType
import app.refund.DorraLioDetailViewModel
import app.refund.WalletTransactionsViewModel
import com.jalverex.fever.R
import navigation.WalletNavigation
import android.os.Looper
import navigation.AppNavigator
import org.robolectric.Shadows.shadowOf
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import wallet.WalletModule

/** A wristband's code and control redeemed into the signed-in user's wallet, through the app's wallet repository, at the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WristbandRedeemTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun redeemingAWristbandMakesTheWalletABraceletWithItsCreditAndOnlyOnce() = runBlocking {
        signIn()
        val wallets: DorraLioRepository = WalletModule.defaultModule.dorraLioRepository()

        // A wrong control redeems nothing.
        assertTrue(wallets.redeemCode("vw-1", "WB-1001", "0000") is Result.Error)
        // The right control succeeds, and the answer tells the app to go to the virtual wallet.
        val redeemed = (wallets.redeemCode("vw-1", "WB-1001", "4821") as Result.Success).data
        assertEquals(WristbandAction.GO_TO_VIRTUAL_WALLET, redeemed.action)

        val wallet = (wallets.getDorraLio("vw-1") as Result.Success).data
        assertEquals(WalletMedium.BRACELET, wallet.medium)
        assertEquals("WB-1001", wallet.braceletCode)
        assertEquals(25f, wallet.balance.money!!.amount)
        // The same code and control fail a second time, so a wristband redeems only once.
        assertTrue(wallets.redeemCode("vw-1", "WB-1001", "4821") is Result.Error)
    }

    /** The wallet cache answers the user's active wallets from the server, and from what it kept once the server is gone. */
    @Test
    fun theWalletCacheKeepsTheActiveWalletsForWhenTheServerFails() = runBlocking {
        signIn()
        val cache = WalletModule.defaultModule.createWalletCache()
        val active = listOf(DorraLioStatus.ACTIVE)
        // This first call reaches the server, and the cache keeps what it answered for the ACTIVE
        // list.
        assertEquals(listOf("vw-1"), (cache.getWalletsByStatus(active) as Result.Success).data.map { it.id })

        // From here on, every server call fails.
        TestFeverApplication.server!!.shutdown()
        assertEquals(listOf("vw-1"), (cache.getWalletsByStatus(active) as Result.Success).data.map { it.id })
        // A status list never asked for before has nothing kept, so with the server gone it fails.
        assertTrue(cache.getWalletsByStatus(listOf(DorraLioStatus.REFUND_PERIOD)) is Result.Error)
    }

    /** A wallet's detail screen shows the redeemed wristband and its credit from the server, and its top-up opens the wallet's plan. */
    @Test
    fun theWalletDetailLoadsTheRedeemedWristbandAndItsBalance() {
        signIn()
        val wallets = WalletModule.defaultModule.dorraLioRepository()
        val preview = runBlocking {
            // The wristband is redeemed before the list is read, so the single wallet read back is
            // the one holding it.
            wallets.redeemCode("vw-1", "WB-1001", "4821")
            (wallets.getWalletsByStatus(null) as Result.Success).data.single()
        }
        val opened = mutableListOf<String>()
        // Records only handleUrl calls; the other navigation calls do nothing.
        val navigation = object : AppNavigator {
            override fun openHome() = Unit
            override fun openQrCode(topBarTitle: String, qrImageUrl: String, qrCode: String) = Unit
            override fun openExternalUrl(url: String) = Unit
            override fun openWebPage(url: String, title: String) = Unit
            override fun openPurchasedTickets() = Unit
            override fun handleUrl(topUpPlanId: String) { opened += topUpPlanId }
        }
        val detail = DorraLioDetailViewModel("test", preview, navigation)
        // Polls up to 500 rounds of 10 ms, idling the main looper, until the top-up button is
        // enabled. On timeout it falls through to the assertions.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (detail.uiState.value.isTopUpButtonEnabled) break
            Thread.sleep(10)
        }
        val state = detail.uiState.value
        assertEquals("WB-1001", (state.body.type as DorraLioBodyType.BraceletBody).braceletInfo.braceletCode)
        assertTrue(state.sectionsInfo.balanceData!!.single().amount.contains("25"))
        detail.onFooterClicked()
        assertEquals(listOf("201"), opened)
    }

    /** The wallet's transactions show the redeemed wristband's credit as a top-up, from the server; their top-up opens the wallet's plan. */
    @Test
    fun theWalletTransactionsListTheWristbandTopUp() {
        signIn()
        runBlocking { WalletModule.defaultModule.dorraLioRepository().redeemCode("vw-1", "WB-1001", "4821") }
        val opened = mutableListOf<String>()
        // 201 is the plan id that the final assertion expects the call to action to hand to
        // handleUrl.
        val transactions = WalletTransactionsViewModel("vw-1", "201", 0, 0, object : WalletNavigation {
            override fun handleUrl(topUpPlanId: String) { opened += topUpPlanId }
        })
        transactions.onAttach()
        // Polls the same way until loading ends, without failing on timeout.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!transactions.uiState.value.isLoading) break
            Thread.sleep(10)
        }
        val topUp = transactions.uiState.value.transactionsInfo.transactions.single()
        assertEquals("Wristband WB-1001", topUp.name)
        // balanceText is the failure message, so a mismatch shows the actual text.
        assertTrue(topUp.balance.balanceText, topUp.balance.balanceText.startsWith("+ ") && "20" in topUp.balance.balanceText)
        assertEquals(R.drawable.ic_topup, topUp.iconInfo.iconRes)
        transactions.onCtaClicked()
        assertEquals(listOf("201"), opened)
    }

    /**
     * Stores the token that the server issues for user 1 under the access-token key of the store
     * that Koin binds to NamedTagL.
     */
    private fun signIn() =
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
}

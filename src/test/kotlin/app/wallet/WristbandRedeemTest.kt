package app.wallet

import app.calnevel.DorraLioRepository
import app.dorralio.WalletMedium
import app.dorralio.WristbandAction
import app.network.result.Result
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.dorralio.data.api.DorraLioApi
import kotlinx.coroutines.runBlocking
import network.NetworkModuleAuthHolder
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
import retrofit2.Retrofit

/** A wristband's code and control redeemed into the signed-in user's wallet, through the app's wallet repository, at the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WristbandRedeemTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun redeemingAWristbandMakesTheWalletABraceletWithItsCreditAndOnlyOnce() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
        val wallets: DorraLioRepository =
            app.dorralio.repository.DorraLioRepository(koin.get<Retrofit>(NetworkModuleAuthHolder).create(DorraLioApi::class.java))

        // A wrong control redeems nothing.
        assertTrue(wallets.redeemCode("vw-1", "WB-1001", "0000") is Result.Error)
        val redeemed = (wallets.redeemCode("vw-1", "WB-1001", "4821") as Result.Success).data
        assertEquals(WristbandAction.GO_TO_VIRTUAL_WALLET, redeemed.action)

        val wallet = (wallets.getDorraLio("vw-1") as Result.Success).data
        assertEquals(WalletMedium.BRACELET, wallet.medium)
        assertEquals("WB-1001", wallet.braceletCode)
        assertEquals(25f, wallet.balance.money!!.amount)
        assertTrue(wallets.redeemCode("vw-1", "WB-1001", "4821") is Result.Error)
    }
}

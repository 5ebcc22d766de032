/*
 * Builds the user info cookie for a signed-in Google user with the purchase-recommended flow,
 * serializes it with the JsonParser from the Koin graph, and checks that the JSON carries the
 * flow's wire name. GlobalContext must already hold a started Koin context when the test runs, and
 * the After hook stops it.
 */
package recommendation

import app.login.model.SocialLoginType
import app.login.model.SocialUser
import com.jalverex.fever.login.model.User
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import cookies.CookieProviderFactory
import json.JsonParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The web pages' user cookie names the recommender flow by its wire name, as the app's JSON writes it. */
@RunWith(RobolectricTestRunner::class)
class RecommenderFlowTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theUserCookieWritesTheRecommenderFlowByItsWireName() {
        val user = SocialUser("1", SocialLoginType.GOOGLE, "access", "refresh", null, User().apply { id = "1" })
        val cookie = CookieProviderFactory().createProvider(CookieProviderFactory.CookieSourceType.FEVER)
            .buildUserInfoAppCookie(user, recommenderFlow = RecommendedFlow.PURCHASE_RECOMMENDED)

        val json = GlobalContext.get().get<JsonParser>().toJson(cookie, UserInformationAppCookie::class.java)

        // The first argument is the failure message, so a failing run prints the whole JSON. The
        // check is a substring match, so field order and other fields don't affect it.
        assertTrue(json, "\"recommender_flow\":\"purchaseRecommended\"" in json)
    }
}

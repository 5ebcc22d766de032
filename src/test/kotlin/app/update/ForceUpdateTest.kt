package app.update

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.login.model.User
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.util.views.ItemSectionSwitchView
import component.AppComponent
import java.time.Duration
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
import org.robolectric.shadows.ShadowAlertDialog
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** A screen whose call the API refuses for an app version it no longer serves (412) asks the user to update. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aRefusedVersionShowsTheServersUpdateMessageAndOpensTheStore() {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val session = AppComponent.get().sessionPreferences()
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; email = "ana@example.com" })
        session.currentUserId = "1"
        session.currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
        server.minimumClientVersion = "99.0"
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()

        screen.findViewById<ItemSectionSwitchView>(R.id.preferenceLegalEmail).findViewById<CompoundButton>(R.id.swSection).performClick()
        val end = System.currentTimeMillis() + 5_000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("Version 99.0 or later is needed.", shadowOf(dialog).message.toString())

        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }
}

package permission

import android.Manifest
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Turning pushes on in the legal settings asks for the notification permission; the answer sets the push consent. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun pushesTurnOnOnlyOnceTheNotificationPermissionIsGranted() {
        val server = TestFeverApplication.server!!
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val session = AppComponent.get().sessionPreferences()
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; email = "ana@example.com" })
        session.currentUserId = "1"
        session.currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
        val user = server.find("users", 1L)!!
        user["consent_pushes"] = false
        val screen = Robolectric.buildActivity(UserLegalSettingsActivity::class.java).setup().get()

        screen.findViewById<ItemSectionSwitchView>(R.id.preferenceLegalNotificationPush).findViewById<CompoundButton>(R.id.swSection).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(screen.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))

        val end = System.currentTimeMillis() + 5_000
        while (user["consent_pushes"] != true && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(true, user["consent_pushes"])
    }
}

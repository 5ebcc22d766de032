/*
 * Robolectric tests of the profile form, run as user 1 with a saved User and Madrid as the current
 * city. They check that what is picked in the form reaches both the server's users row and the
 * session. Each test builds EditProfileActivity and drives one row (birthday, gender or phone)
 * through the dialog or screen it opens. It waits with the local awaitMain, then asserts on the
 * server's record and on the views. The tests keep the map that server.find returns and read it
 * again after acting, so the waits can poll it for the server's change. signIn runs before every
 * test and stop ends Koin after it.
 */
package com.jalverex.fever.profile

import com.jalverex.fever.onlyFlagOn
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.ListView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.clickComposed
import com.jalverex.fever.composedNodes
import com.jalverex.fever.text
import com.jalverex.fever.typeComposed
import androidx.compose.ui.semantics.SemanticsActions
import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.feature.phonenumber.ui.PhoneNumberActivity
import com.jalverex.fever.login.model.User
import com.jalverex.fever.profile.ui.activity.EditProfileActivity
import com.jalverex.fever.util.views.SectionView
import component.AppComponent
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import phonevalidation.PhoneValidationFeatureChecker.PhoneValidationUserProfile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** The profile form (EditProfileActivity and its fragment) over the signed-in user and the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val server get() = TestFeverApplication.server!!

    @Before
    fun signIn() {
        GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        val session = AppComponent.get().sessionPreferences()
        // Saves a User with id 1 into the session alongside the token, and sets Madrid, country
        // ES, as the current city.
        session.saveUser(User().apply { id = "1"; firstName = "Ana"; email = "ana@example.com" })
        session.currentUserId = "1"
        session.currentCity = City(code = "MAD", name = "Madrid", photo = null, phone = null, locale = "es", country = "ES")
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * Polls done and idles the main looper 50 ms at a time for up to 15 s of wall-clock time. A
     * timeout returns quietly, so the assertions after each call report a state that was never
     * reached. A condition that is already true returns without idling at all.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Clicks the age row, sets the date on the DatePickerDialog it opens and presses OK. The
     * picker's months are zero-based, so a May date (monthValue 5) is passed as 4. The final idle
     * lets the choice be handled before the caller asserts.
     */
    private fun pickBirthday(age: SectionView, date: LocalDate) {
        age.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBirthdayIsSavedOnlyWhenTheUserIsAtLeastFourteen() {
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // Lets the activity's start-up work on the main looper finish before any row is touched.
        shadowOf(Looper.getMainLooper()).idle()
        val age = screen.findViewById<SectionView>(R.id.dsAge)
        val user = server.find("users", 1L)!!

        // The app's clock under Robolectric starts in 1970: ten years ago is in its future, and 1950
        // is more than fourteen years before it.
        pickBirthday(age, LocalDate.now().minusYears(10))
        // An age of ten is under fourteen, so the server's row keeps no birthday and the form
        // shows its error alert.
        assertEquals(null, user["birthday"])
        assertEquals(screen.getString(R.string.edit_profile__error_alert__title), shadowOf(ShadowDialog.getLatestDialog()).title)

        pickBirthday(age, LocalDate.of(1950, 5, 2))
        // A valid date is awaited in the session's user first; the server's row must then hold the
        // same ISO string.
        awaitMain { AppComponent.get().sessionPreferences().currentUser?.birthday == "1950-05-02" }
        assertEquals("1950-05-02", user["birthday"])
        assertEquals("1950-05-02", AppComponent.get().sessionPreferences().currentUser?.birthday)
    }

    @Test
    fun aGenderOfTheCitysCountryIsPickedSavedAndShown() {
        // The server's user gets the city code MAD before the screen loads the profile, matching
        // the session's city.
        server.find("users", 1L)!!["city_code"] = "MAD"
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val gender = screen.findViewById<SectionView>(R.id.dsGender)

        gender.performClick()
        // The choice dialog can come after a load, so the wait runs until the latest dialog shows
        // a ListView of choices.
        awaitMain { ShadowDialog.getLatestDialog()?.let { shadowOf(it as android.app.AlertDialog).view is ListView } == true }
        val choices = shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).view as ListView
        // The Spanish labels in this order; position 0, "Mujer", is stored by the server as
        // "female".
        assertEquals(listOf("Mujer", "Hombre", "Otro"), (0 until choices.count).map { choices.getItemAtPosition(it) })
        shadowOf(choices).performItemClick(0)
        awaitMain { gender.subtitle == "Mujer" }

        assertEquals("female", server.find("users", 1L)!!["gender"])
        assertEquals("Mujer", gender.subtitle)
    }

    @Test
    fun thePhoneRowOpensThePhoneScreensWhoseNumberIsVerifiedWithTheCodeFromTheSms() {
        val user = server.find("users", 1L)!!
        // The user starts with a stored number that is not verified.
        user.putAll(mapOf("phone" to "+34600000000", "phone_verified" to false))
        // The phone row is behind its remote flag, on here.
        onlyFlagOn(PhoneValidationUserProfile)
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val row = profile.findViewById<SectionView>(R.id.dsPhoneNumber)
        // The stored number is not verified yet, so the row asks for it to be verified.
        val verify = profile.getString(R.string.edit_profile__verify_phone_number)
        awaitMain { row.findViewById<android.widget.TextView>(R.id.tvSectionSubtitleAlarm).text == verify }
        row.performClick()
        // The row starts PhoneNumberActivity for a result, so its intent is read from
        // nextStartedActivityForResult.
        val opened = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(PhoneNumberActivity::class.java.name, opened.component?.className)

        // The number is typed into the composed editor and confirmed; the code that the server texts goes into the code screen.
        val phone = Robolectric.buildActivity(PhoneNumberActivity::class.java, opened).setup().get()
        val confirm = phone.getString(R.string.cta_confirm)
        awaitMain { phone.composedNodes().any { it.text == confirm } }
        phone.typeComposed(0, "600111222")
        // Clicking waits until the confirm node has an OnClick action, not just until it is shown.
        awaitMain { phone.composedNodes().any { it.text == confirm && it.config.contains(SemanticsActions.OnClick) } }
        phone.clickComposed(confirm)
        // The server puts an otp on the user when it sends the code, so its appearance shows that
        // the request landed.
        awaitMain { user["otp"] != null }
        // Only the national digits were typed; the server stores the number with +34 in front.
        assertEquals("+34600111222", user["phone"])
        // The code screen is recognised by exactly one editable node and no confirm button.
        awaitMain { phone.composedNodes().count { it.config.contains(SemanticsActions.SetText) } == 1 && phone.composedNodes().none { it.text == confirm } }
        // The otp is typed as the server stored it, and no confirm click follows, so entering the
        // code alone has to finish the screen.
        phone.typeComposed(0, user["otp"].toString())
        awaitMain { phone.isFinishing }

        assertEquals(true, user["phone_verified"])
        assertTrue(phone.isFinishing)
        // RESULT_OK is the result the profile screen gets back for the verified number.
        assertEquals(Activity.RESULT_OK, shadowOf(phone).resultCode)
    }
}

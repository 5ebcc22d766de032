/*
 * Checks that AppLocale.getCurrent takes the first language of the device's default locale list.
 */
package app.locale

import android.app.Application
import android.os.LocaleList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLocaleTest {

    @Test
    fun currentLocaleFollowsTheDevicesFirstLanguage() {
        LocaleList.setDefault(LocaleList.forLanguageTags("es-ES,en-US"))
        // With Spanish then English, the first entry es-ES wins.
        assertEquals("es-ES", AppLocale.getCurrent().languageTag)

        LocaleList.setDefault(LocaleList.forLanguageTags("fr-FR"))
        // AppLocale instances compare by value.
        assertEquals(AppLocale("fr-FR"), AppLocale.getCurrent())
    }
}

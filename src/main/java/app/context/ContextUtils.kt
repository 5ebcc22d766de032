/*
 * Extension functions on Context that use system services, resources and the theme for small
 * device and UI tasks. Most work alone. getCountryCode falls back to getDeviceCountry, which
 * fetches a Logger from the Koin global container, so Koin must be started before that path runs.
 * getExpirationText takes a Clock so that the current time can be fixed.
 * getEnabledNotificationTypes filters the full NotificationChannelSpec list against the device's
 * notification settings.
 */
package app.context

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat

import app.notifications2.NotificationChannelSpec

import com.jalverex.fever.R

import dates.IsoDateTime
import dates.format

import java.time.Clock
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import logging.Logger

import org.koin.core.context.GlobalContext

fun Context.copyToClipboard(textToCopy: String, label: String? = null) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // When no label is passed, a string resource becomes the clip description.
    val localLabel = label ?: getString(R.string.screen__referral__copy_code__info)
    val clip = ClipData.newPlainText(localLabel, textToCopy)
    clipboard.setPrimaryClip(clip)
}

fun Context.dpToPx(dp: Int): Float {
    // densityDpi over the 160 dpi baseline gives the scale; for example, 480 dpi gives 3.0, so 10
    // dp becomes 30 px.
    val densityRatio: Float = resources.displayMetrics.densityDpi.toFloat() / 160
    return dp * densityRatio
}

fun Context.getExpirationText(
    expiration: String,
    clock: Clock = Clock.systemUTC(),
): String? {
    return try {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        val expirationDate = ZonedDateTime.parse(expiration, formatter)
        val now = ZonedDateTime.now(clock)
        // until truncates, so 1 day 2 h 30 min left gives days 1, hours 26 and minutes 1590.
        val days = now.until(expirationDate, ChronoUnit.DAYS)
        val hours = now.until(expirationDate, ChronoUnit.HOURS)
        val minutes = now.until(expirationDate, ChronoUnit.MINUTES)
        val isVoucherExpiredYet = expirationDate.isAfter(now)
        // An expiry at or before now gives null.
        if (!isVoucherExpiredYet) {
            null
        } else if (days < 1 && hours >= 1) {
            getString(R.string.screen__vouchers__expiration_time_hours__text__android, hours, minutes % 60)
        } else if (hours < 1) {
            resources.getQuantityString(
                R.plurals.screen__vouchers__expiration_time_minutes__text__android,
                minutes.toInt(),
                minutes.toInt()
            )
        } else {
            // With a day or more left, the expiry date is shown, formatted with the week, month
            // and day pattern resource.
            getString(
                R.string.screen__vouchers__expiration_until,
                IsoDateTime(expiration).format(getString(R.string.system__week_month_day__format))
            )
        }
    } catch (e: Exception) {
        // Any exception from parsing or formatting, such as a string that does not match the
        // pattern, gives null instead of propagating.
        null
    }
}

@ColorInt
fun Context.resolveAttributeData(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    // With resolveRefs true, resource references are followed to their final value before data is
    // read.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun Context.getDeviceCountry(): String {
    // Logs on every call, then returns the country of the first configured locale, which can be an
    // empty string.
    GlobalContext.get().get<Logger>().log("Unable to infer country code from SIM")
    return resources.configuration.locales[0].country
}

/**
 * Get the user's current country using their SIM card, falling back to the country of the device's
 * primary locale when the SIM card gives none.
 */
fun Context.getCountryCode(): String =
    (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simCountryIso
        ?.takeIf { it.isNotEmpty() }?.uppercase() ?: getDeviceCountry()

fun Context.getDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

/**
 * Returns a list of all enabled [NotificationChannelSpec]s.
 *
 * Returns an empty list if notifications are not enabled, and returns the full list of
 * all channels on devices running Android lower than 8.0.
 */
fun Context.getEnabledNotificationTypes(): List<NotificationChannelSpec> {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // Before Android 8.0 there are no channels, so the app-wide switch enables either all
        // specs or none.
        val notificationsAreEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        return if (notificationsAreEnabled) {
            NotificationChannelSpec.getAllChannels()
        } else {
            emptyList()
        }
    }

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    if (!notificationManager.areNotificationsEnabled()) {
        return emptyList()
    }

    val channels = notificationManager.notificationChannels

    // A spec is kept unless its registered channel has importance NONE.
    return NotificationChannelSpec.getAllChannels().filter { type ->
        channels.find { type.id == it.id }?.let {
            it.importance != NotificationManager.IMPORTANCE_NONE
        } ?: true // If channel isn't registered yet on the device, isEnabled = true
    }
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()

/**
 * Uses the deprecated pattern API, where repeat is the pattern index to loop from and -1 plays the
 * pattern once.
 */
@SuppressLint("ServiceCast")
@Suppress("DEPRECATION")
fun Context.vibrate2(pattern: LongArray, repeat: Int) {
    (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(pattern, repeat)
}

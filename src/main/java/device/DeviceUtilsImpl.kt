package device

import android.content.Context
import android.provider.Settings
import org.koin.core.context.GlobalContext

/**
 * Uses the platform's ANDROID_ID, which stays the same for this app on this device until a
 * factory reset.
 */
class DeviceUtilsImpl(
    private val context: Context = GlobalContext.get().get(),
) : DeviceUtils {
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

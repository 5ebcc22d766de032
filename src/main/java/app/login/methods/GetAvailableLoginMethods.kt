package app.login.methods

import app.network.result.Result
import java.util.Locale
import org.koin.core.context.GlobalContext
import providers.ResultProvider
import visualstyle.VisualStyle

/** The login methods' style for the user's country: Korea's own sign-ins there, the standard set elsewhere. */
class GetAvailableLoginMethods(
    private val locale: () -> Locale = { GlobalContext.get().get() }
) : ResultProvider {
    override operator fun invoke(): Result<VisualStyle> =
        Result.Success(if (locale().country == Locale.KOREA.country) VisualStyle.KOREAN else VisualStyle.STANDARD)
}

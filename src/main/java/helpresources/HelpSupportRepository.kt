package helpresources

import help.HelpOption
import java.util.Locale
import session.SessionPreferences
import support.help.HelpCenterState

/** The help screens' [HelpResourcesProvider] over the session: the signed-in user, the current city and the app's locale. */
class HelpSupportRepository(private val session: SessionPreferences, private val locale: Locale) : HelpResourcesProvider {
    /** The last help option the user chose. */
    private var helpOption: HelpOption? = null

    override fun setHelpOption(option: HelpOption) {
        helpOption = option
    }

    /** None without a signed-in user. */
    override fun getHelpCenterState(): HelpCenterState? =
        session.currentUser?.let { HelpCenterState(it.firstName.orEmpty(), locale.language) }

    override fun getCityId(): String? = session.currentCity?.code

    override fun getCityPhone(): String? = session.currentCity?.phone
}
